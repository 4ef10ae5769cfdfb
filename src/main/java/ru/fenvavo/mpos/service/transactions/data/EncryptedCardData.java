/*
 * Immutable holder for one encrypted card read: a KSN, TLV data and an encrypted track, set once
 * in the constructor and exposed through getters.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Encrypted card data details
 */
public class EncryptedCardData {

    private final String tlv;
    private final String encryptedTrack;
    private final String ksn;

    /**
     * Arguments come as ksn, tlv, encryptedTrack, unlike the field order, so callers must match
     * positions.
     */
    public EncryptedCardData(String ksn, String tlv, String encryptedTrack) {
        this.tlv = tlv;
        this.encryptedTrack = encryptedTrack;
        this.ksn = ksn;
    }


    public String getTlv() {
        return tlv;
    }


    public String getEncryptedTrack() {
        return encryptedTrack;
    }


    public String getKsn() {
        return ksn;
    }

    @Override
    public String toString() {
        return "EncryptedCardData{" +
                "tlv='" + tlv + '\'' +
                ", encryptedTrack='" + encryptedTrack + '\'' +
                ", ksn='" + ksn + '\'' +
                '}';
    }
}
