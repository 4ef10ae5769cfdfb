package ru.fenvavo.mpos.service.data.dynamic;

/**
 * Whether the firmware file of a reader type has been downloaded.
 */
public enum FirmwareStatus {
    UNKNOWN,
    DOWNLOAD_REQUIRED,
    DOWNLOADED
}
