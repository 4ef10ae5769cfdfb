/*
 * Holds a reader's version, serial number, ksn and a map of versions. The create methods here set
 * their field to null and return that null whatever dto is, while setVersions stores the given
 * map.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import java.util.Map;

public class ReaderInfo {
    protected String readerVersion = null;
    protected String serialNumber = null;
    protected String ksn = null;
    /**
     * Set only through setVersions, and getVersions returns the same reference.
     */
    protected Map<String, String> versions = null;

    public String createReaderVersion(Object dto){
        return readerVersion = null;
    }

    public String createSerialNumber(Object dto){
        return serialNumber = null;
    }

    public String createKsn(Object dto){
        return ksn = null;
    }

    public void setVersions(Map<String, String> versions) {
        this.versions = versions;
    }

    public String getReaderVersion() {
        return readerVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKsn() {
        return ksn;
    }

    public Map<String, String> getVersions() {
        return versions;
    }
}
