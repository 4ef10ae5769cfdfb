/*
 * Overlays external terminal parameters onto a Mir kernel parameter block in place.
 * ContactlessMirManager reads the block from the kernel, passes it here, and writes it back.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import com.vanstone.l2.MIR_TERM_PARAM;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToMirParamsConverter {

    public void forward(EmvParamDataExternal paramDataExternal, MIR_TERM_PARAM term_param) {
        // A null input leaves the block untouched, ForceOnline included.
        if (paramDataExternal == null)
            return;

        if (paramDataExternal.getCapability() != null) {
            byte[] termCapability = CommonConvert.hexStringToByte(paramDataExternal.getCapability());
            System.arraycopy(termCapability, 0, term_param.TermCapability, 0, termCapability.length);
        }

        // The TPM capabilities come from the external parameters through
        // RefactorUtils.getValueOrDefault, with the builder-made string as the default. That
        // default string is built on every call, even when it goes unused.
        String tpmCapabilities = RefactorUtils.getValueOrDefault(paramDataExternal::getTpmCapabilities, getTpmCapabilities());
        byte[] tpmCap = CommonConvert.hexStringToByte(tpmCapabilities);
        System.arraycopy(tpmCap, 0, term_param.TPMCap, 0, tpmCap.length);
        // Set to 1 for every non-null input.
        term_param.ForceOnline = 1;
    }

    private String getTpmCapabilities() {
        return new TpmCapabilities.Builder()
                .onlinePinAllowed(true)
                .signatureAllowed(true)
                .cdCvmAllowed(true)
                .contactMode(true)
                .offlineOnly(false)
                .delayedAuthorization(true)
                .atm(false)
                .unableToGoOnline(false)
                .build()
                .getHexString();
    }

}
