/*
 * An immutable holder for a reader serial number, a reader type, encrypted track and TLV strings,
 * and a ksn value, all set once in the constructor and exposed through getters. Nothing is
 * validated or decoded here, so null or empty values reach readers exactly as passed.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class EncryptedCardFilterDataForList {
    private final String serialNumber;
    private final String readerType;
    private final String encryptedTrack;
    private final String encryptedTlv;
    private final String ksn;

    public EncryptedCardFilterDataForList(String serialNumber,
                                          String readerType,
                                          String encryptedTrack,
                                          String encryptedTlv,
                                          String ksn) {
        this.serialNumber = serialNumber;
        this.readerType = readerType;
        this.encryptedTrack = encryptedTrack;
        this.encryptedTlv = encryptedTlv;
        this.ksn = ksn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getReaderType() {
        return readerType;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    public String getEncryptedTlv() {
        return encryptedTlv;
    }

    public String getKsn() {
        return ksn;
    }
}
