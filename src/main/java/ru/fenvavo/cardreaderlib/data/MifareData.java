package ru.fenvavo.cardreaderlib.data;

/**
 * Data of a Mifare card read by a contactless reader: its UID as hex.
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
