package ru.fenvavo.mpos.service.transactions.data;

/**
 * A Mifare card read by the reader: its UID as a hex string.
 */
public class MifareData {

    private final String cardUid;

    public MifareData(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }

    @Override
    public String toString() {
        return "MifareData{cardUid='" + cardUid + "'}";
    }
}
