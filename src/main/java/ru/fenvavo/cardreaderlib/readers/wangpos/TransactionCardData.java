/*
 * Mutable holder for card data gathered during one transaction. It has string fields for track,
 * PIN block, ksn, TLV and card details, plus a card type, a PIN-bypass flag and an
 * encrypted-hashes container. Each field has a plain getter and setter with no validation or
 * copying.
 */
package ru.fenvavo.cardreaderlib.readers.wangpos;

import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransactionCardData {
    /**
     * Starts as UNKNOWN rather than null, so getCardType stays non-null until a caller passes null
     * to setCardType.
     */
    private CardTransType cardType = CardTransType.UNKNOWN;
    private String track;
    private String pinBlock;
    private String ksn;
    private String tlv;
    /**
     * Defaults to false until setPinByPass is called.
     */
    private boolean pinByPass;
    private EncryptedHashesContainer encryptedHashesContainer;
    private String clearPan;
    private String cardholderName;
    private String cardExpireDate;

    public String getTlv() {
        return tlv;
    }

    /**
     * Setters overwrite without checks; calling one twice keeps only the last value.
     */
    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public CardTransType getCardType() {
        return cardType;
    }

    public void setCardType(CardTransType cardType) {
        this.cardType = cardType;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    /**
     * Stores the reference itself, so later changes to the container are seen through this holder.
     */
    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public String getClearPan() {
        return clearPan;
    }

    public void setClearPan(String clearPan) {
        this.clearPan = clearPan;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }
}
