package ru.fenvavo.mpos.service.hardware.firmware;

public interface FirmwareInstallStrategyCallbackHandler {

    /**
     * If firmware is installed on reader successful
     */
    void onInstallSuccess();

    /**
     * If installing of firmware on reader is failed
     */
    void onInstallError();
}
