/*
 * Plain holder for a card reader's serial number, version map, ksn and firmware version. All four
 * are set once in the constructor with no null checks and are exposed only through getters, and
 * the map reference is stored as given.
 */
package ru.fenvavo.mpos.service.result;

import java.util.Map;

public class ReaderInformation {
    private String serialNumber;
    private Map<String, String> versions;
    private String ksn;
    private String firmwareVersion;

    public ReaderInformation(final String serialNumber, final Map<String, String> versions, final String ksn, final String firmwareVersion) {
        this.serialNumber = serialNumber;
        this.versions = versions;
        this.ksn = ksn;
        this.firmwareVersion = firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Map<String, String> getVersions() {
        return versions;
    }

    public String getKsn() {
        return ksn;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

}
