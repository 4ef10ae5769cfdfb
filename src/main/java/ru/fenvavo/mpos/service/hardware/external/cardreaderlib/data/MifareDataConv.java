/*
 * Immutable holder for a Mifare card UID string, with a toString() that shows it.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class MifareDataConv {

    private final String cardUid;

    public MifareDataConv(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }

    @Override
    public String toString() {
        // Quotes the UID value, so a null UID prints as 'null' inside the quotes.
        return "MifareDataConv{" +
                "cardUid='" + cardUid + '\'' +
                '}';
    }
}
