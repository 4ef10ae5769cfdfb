package ru.fenvavo.mpos.service.hardware.firmware;

public interface FirmwareDownloadStrategyCallbackHandler {

    /**
     * If firmware is downloaded successful
     */
    void onDownloadSuccess();

    /**
     * If downloading of firmware is failed
     */
    void onDownloadError();
}
