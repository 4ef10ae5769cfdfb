package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information of the fake reader: the values are set directly.
 */
public class ReaderInfoTest extends ReaderInfo {

    public void setReaderVersion(String readerVersion) {
        this.readerVersion = readerVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }
}
