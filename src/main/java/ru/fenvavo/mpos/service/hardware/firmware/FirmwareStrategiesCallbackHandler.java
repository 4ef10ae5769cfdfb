/*
 * Combines all four firmware callback interfaces, so one handler object can be passed to every
 * strategy.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

public interface FirmwareStrategiesCallbackHandler extends FirmwareDownloadStrategyCallbackHandler,
        FirmwareInstallStrategyCallbackHandler,
        FirmwareRebootStrategyCallbackHandler,
        FirmwareUnknownStrategyCallbackHandler {

}
