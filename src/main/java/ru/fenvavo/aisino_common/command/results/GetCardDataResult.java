/*
 * Collects what a card read returns: the interaction type, optional Mifare data, KSN, encrypted
 * TLV and track data, a length string, and the card's PAN, holder name and expiry. Values are set
 * once in the constructor and only read back through getters, and toString masks the three card
 * fields.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class GetCardDataResult extends CommandResultData {

    private final CardInteractionType cardInteractionType;
    private final MifareData mifareData;
    private final String ksn;
    private final String encryptedTlv;
    private final String encryptedTrack;
    private final String clearEncryptedDataLength;
    private final String pan;
    private final String cardHolderName;
    private final String expDate;

    /**
     * Arguments are stored as given, without checks, so any getter may return null.
     */
    public GetCardDataResult(CardInteractionType cardInteractionType, MifareData mifareData, String ksn, String encryptedTlv, String encryptedTrack,
                             String clearEncryptedDataLength, String pan, String cardHolderName, String expDate) {
        this.cardInteractionType = cardInteractionType;
        this.mifareData = mifareData;
        this.ksn = ksn;
        this.encryptedTlv = encryptedTlv;
        this.encryptedTrack = encryptedTrack;
        this.clearEncryptedDataLength = clearEncryptedDataLength;
        this.pan = pan;
        this.cardHolderName = cardHolderName;
        this.expDate = expDate;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public String getKsn() {
        return ksn;
    }

    public String getEncryptedTlv() {
        return encryptedTlv;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    public String getClearEncryptedDataLength() {
        return clearEncryptedDataLength;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpDate() {
        return expDate;
    }

    @Override
    public String toString() {
        // The PAN, holder name and expiry date print as '***' when present and as null when
        // absent, so a log shows whether each was read without showing its value. The other
        // fields, the inherited infoLogString and the superclass text print in full.
        return "GetCardDataResult{" +
                "cardInteractionType=" + cardInteractionType +
                ", mifareData=" + mifareData +
                ", ksn='" + ksn + '\'' +
                ", encryptedTlv='" + encryptedTlv + '\'' +
                ", encryptedTrack='" + encryptedTrack + '\'' +
                ", clearEncryptedDataLength='" + clearEncryptedDataLength + '\'' +
                ", pan=" + (pan == null ? "null" : "'***'") +
                ", cardHolderName=" + (cardHolderName == null ? "null" : "'***'") +
                ", expDate=" + (expDate == null ? "null" : "'***'") +
                ", infoLogString='" + infoLogString + '\'' +
                "} " + super.toString();
    }
}
