/*
 * Turns the service-side terminal settings into the library's CustomSettingTerminal through its
 * Builder, copying the offline flag, the Visa test 23 flag and the shutdown and energy saver mode
 * times.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CustomSettingTerminal;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CustomSettingTerminalConv;

public class CustomSettingTerminalConverter
        extends NullableConverter<CustomSettingTerminalConv, CustomSettingTerminal> {

    @Override
    public CustomSettingTerminal convertForward(CustomSettingTerminalConv customSettingTerminalConv) {

        // The service's offline mode flag feeds setOfflineEngine, and each value is copied
        // unchanged. The argument must be non-null because it is dereferenced directly.
        return new CustomSettingTerminal.Builder()
                .setOfflineEngine(customSettingTerminalConv.isOfflineMode())
                .setVisaTest23Completed(customSettingTerminalConv.isVisaTest23Completed())
                .setShutDownModeTime(customSettingTerminalConv.getShutDownModeTime())
                .setEnergySaverModeTime(customSettingTerminalConv.getEnergySaverModeTime())
                .build();
    }

}
