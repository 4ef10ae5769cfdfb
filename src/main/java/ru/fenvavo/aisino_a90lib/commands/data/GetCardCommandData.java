/*
 * Bundles what a card-read command needs: a timeout, whether the pinpad is used, the EMV
 * parameters and a pinpad display template. All four are final and fixed at construction.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateDtoInternal;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class GetCardCommandData extends CommandData {

    private final int timeout;
    private final boolean pinpad;
    private final EmvParamDataExternal emvParams;
    private final PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDtoInternal;

    /**
     * No argument is checked here, so a null emvParams or template is stored as given.
     */
    public GetCardCommandData(int timeout, boolean pinpad, EmvParamDataExternal emvParams, PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDtoInternal) {
        this.timeout = timeout;
        this.pinpad = pinpad;
        this.emvParams = emvParams;
        this.pinpadDisplayTemplateDtoInternal = pinpadDisplayTemplateDtoInternal;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public PinpadDisplayTemplateDtoInternal getPinpadDisplayTemplateDtoInternal() {
        return pinpadDisplayTemplateDtoInternal;
    }

    @Override
    public String toString() {
        // Prints only the timeout and the pinpad flag; the EMV parameters and the template are
        // left out.
        return String.format("Timeout: %s Pinpad: %s", timeout, pinpad);
    }

}
