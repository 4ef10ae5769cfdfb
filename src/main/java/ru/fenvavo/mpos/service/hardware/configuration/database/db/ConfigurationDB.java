/*
 * Holds one card reader's stored configuration record: the configuration data, the reader's serial
 * number and type, its firmware version, a firmware update status and a public-key id.
 * ConfigurationHolder fills it through setReaderInformation. It writes the record under
 * "ConfigurationID:" plus the serial number and reads it back by the same key, and the record is
 * Serializable so it can be stored.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationDBData;

public class ConfigurationDB implements Serializable {

    private ConfigurationDBData configurationDBData = null;
    private String serialNumberReader = null;
    private String typeReader = null;
    private String firmwareVersion = null;
    /**
     * Starts as UNKNOWN rather than null, so a record whose status was never set still gives a
     * usable value from getUpdateStatus.
     */
    private UpdateFirmwareStatus updateStatus = UpdateFirmwareStatus.UNKNOWN;
    private String idPublicKey = null;

    public ConfigurationDBData getConfigurationDBData() {
        return configurationDBData;
    }

    public void setConfigurationDBData(ConfigurationDBData configurationDBData) {
        this.configurationDBData = configurationDBData;
    }

    public String getSerialNumberReader() {
        return serialNumberReader;
    }

    public String getTypeReader() {
        return typeReader;
    }

    public void setSerialNumberReader(String serialNumberReader) {
        this.serialNumberReader = serialNumberReader;
    }

    public void setTypeReader(String typeReader) {
        this.typeReader = typeReader;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public UpdateFirmwareStatus getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(UpdateFirmwareStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getIdPublicKey() {
        return idPublicKey;
    }

    public void setIdPublicKey(String idPublicKey) {
        this.idPublicKey = idPublicKey;
    }

    /**
     * Compares the configuration data, serial number, reader type and public-key id, each
     * null-safe. firmwareVersion and updateStatus are left out, so two records that differ only in
     * those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigurationDB that = (ConfigurationDB) o;

        if (configurationDBData != null ? !configurationDBData.equals(that.configurationDBData) : that.configurationDBData != null)
            return false;
        if (serialNumberReader != null ? !serialNumberReader.equals(that.serialNumberReader) : that.serialNumberReader != null)
            return false;
        if (typeReader != null ? !typeReader.equals(that.typeReader) : that.typeReader != null)
            return false;
        return idPublicKey != null ? idPublicKey.equals(that.idPublicKey) : that.idPublicKey == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, in the same order, multiplying by 31 at each
        // step and using 0 for null, so hashCode stays consistent with equals.
        int result = configurationDBData != null ? configurationDBData.hashCode() : 0;
        result = 31 * result + (serialNumberReader != null ? serialNumberReader.hashCode() : 0);
        result = 31 * result + (typeReader != null ? typeReader.hashCode() : 0);
        result = 31 * result + (idPublicKey != null ? idPublicKey.hashCode() : 0);
        return result;
    }
}
