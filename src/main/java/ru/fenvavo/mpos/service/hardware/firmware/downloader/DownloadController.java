/*
 * Contract for starting a download that reports its outcome through a callback, and for stopping
 * it.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import ru.fenvavo.mpos.service.hardware.firmware.FirmwareDownloadStrategyCallbackHandler;

public interface DownloadController {
    void start(FirmwareDownloadStrategyCallbackHandler callback);
    void stop();
}
