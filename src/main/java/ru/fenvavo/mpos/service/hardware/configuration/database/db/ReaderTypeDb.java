/*
 * Holds stored data for one reader type: the type name, a firmware URL and version, a firmware
 * status and a flag marking the firmware as critical. ConfigurationHolder loads and saves it under
 * "ReaderType:" plus the type name. One record is therefore shared by every reader of that type,
 * not kept per serial number.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;

public class ReaderTypeDb implements Serializable {

    private String readerType;
    private String firmwareUrl;
    private String firmwareVersion;
    private FirmwareStatus firmwareStatus;
    /**
     * A primitive, so it is false in a fresh record, while the other fields start as null.
     */
    private boolean isFirmwareCritical;

    public String getReaderType() {
        return readerType;
    }

    public void setReaderType(String readerType) {
        this.readerType = readerType;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public void setFirmwareUrl(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    public boolean getIsFirmwareCritical() {
        return isFirmwareCritical;
    }

    public void setIsFirmwareCritical(boolean isCritical) {
        this.isFirmwareCritical = isCritical;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public FirmwareStatus getFirmwareStatus() {
        return firmwareStatus;
    }

    public void setFirmwareStatus(FirmwareStatus firmwareStatus) {
        this.firmwareStatus = firmwareStatus;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Compares type, URL, critical flag and version. firmwareStatus is left out, so two records
     * that differ only in status are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReaderTypeDb that = (ReaderTypeDb) o;

        if (readerType != null ? !readerType.equals(that.readerType) : that.readerType != null) {
            return false;
        }
        if (firmwareUrl != null ? !firmwareUrl.equals(that.firmwareUrl) : that.firmwareUrl != null) {
            return false;
        }

        if (isFirmwareCritical != that.isFirmwareCritical) {
            return false;
        }
        return firmwareVersion != null ? firmwareVersion.equals(that.firmwareVersion) : that.firmwareVersion == null;

    }

    @Override
    public int hashCode() {
        int result = readerType != null ? readerType.hashCode() : 0;
        result = 31 * result + (firmwareUrl != null ? firmwareUrl.hashCode() : 0);
        // The boolean adds 1 or 0, and the hash covers the same fields that equals checks.
        result = 31 * result + (isFirmwareCritical ? 1 : 0);
        result = 31 * result + (firmwareVersion != null ? firmwareVersion.hashCode() : 0);
        return result;
    }
}
