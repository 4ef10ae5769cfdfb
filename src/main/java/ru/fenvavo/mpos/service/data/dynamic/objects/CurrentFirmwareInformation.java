package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Firmware state saved for the current reader: its serial number, the update status and the
 * firmware address.
 */
public class CurrentFirmwareInformation {
    private final String serialNumber;
    private UpdateFirmwareStatus updateStatus;
    private final String url;

    public CurrentFirmwareInformation(String serialNumber, UpdateFirmwareStatus updateStatus, String url) {
        this.serialNumber = serialNumber;
        this.updateStatus = updateStatus;
        this.url = url;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public UpdateFirmwareStatus getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(UpdateFirmwareStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getUrl() {
        return url;
    }
}
