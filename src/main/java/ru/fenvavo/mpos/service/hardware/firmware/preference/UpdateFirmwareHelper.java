package ru.fenvavo.mpos.service.hardware.firmware.preference;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.hardware.FileUtils;

/**
 * Holds a timestamped name for the firmware file being downloaded, reads that file's bytes back
 * through FileUtils, and asks the shared CurrentFirmwareHolder to reload.
 */
public class UpdateFirmwareHelper {
    private final String downloadingFileName;

    public UpdateFirmwareHelper() {
        // The name is fixed per instance, and loadFirmwareContent looks up that same name.
        downloadingFileName = generateDownloadingFileName();
    }

    public String getDownloadingFileName() {
        return downloadingFileName;
    }

    private String generateDownloadingFileName() {
        // The pattern kk counts hours from 1 to 24, so midnight prints as 24.
        return "FirmwareUpdateFile_" + new SimpleDateFormat("yyyy-MM-dd_kk-mm-ss").format(Calendar.getInstance().getTime());
    }

    public byte[] loadFirmwareContent() {
        byte[] fileOutput = null;
        try {
            // Any exception is logged and null is returned, so callers must treat null as a failed
            // read.
            FileUtils.getInputStreamFromFile(FileUtils.getFile(downloadingFileName));
            fileOutput = FileUtils.getOutput();
        } catch (Exception e) {
            Logger.w(e);
        }
        return fileOutput;
    }

    public void loadHolder() {
        CurrentFirmwareHolder.getInstance().loadCurrentFirmwareHolder();
    }
}
