/*
 * Holds a Mifare card UID. The field has no setter, so it stays as constructed.
 */
package ru.fenvavo.aisino_common.command.results;

public class MifareData {
    private String cardUid;

    public MifareData(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }

    @Override
    public String toString() {
        return "cardUid: " + cardUid;
    }
}
