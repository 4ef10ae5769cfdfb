/*
 * Mutable bean of card details that a card read can produce: masked and clear numbers, last four
 * digits, holder, expiry date, KSN, TLV, encrypted track and Mifare data. Every field starts null
 * and the setters store values without checks.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class CommonCardDataConv {

    /**
     * Protected fields let subclasses write them directly, bypassing the setters; mifareData is
     * private and only reachable through its accessors.
     */
    protected String cardNumber = null;
    /**
     * The three number fields are independent: setting one never fills or updates the others.
     */
    protected String clearCardNumber = null;
    protected String last4DigitsCardNumber = null;
    protected String cardHolder = null;
    protected String cardExpireDate = null;

    private MifareDataConv mifareData = null;

    /**
     * Has no explicit initializer, but as a reference field it still defaults to null like the
     * others.
     */
    protected String ksn;

    protected String tlv = null;
    protected String encryptedTrack = null;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    public void setEncryptedTrack(String encryptedTrack) {
        this.encryptedTrack = encryptedTrack;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getLast4DigitsCardNumber() {
        return last4DigitsCardNumber;
    }

    public void setLast4DigitsCardNumber(String last4DigitsCardNumber) {
        this.last4DigitsCardNumber = last4DigitsCardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }

    public String getClearCardNumber() { return clearCardNumber; }

    public void setClearCardNumber(String clearCardNumber) {
        this.clearCardNumber = clearCardNumber;
    }

    public MifareDataConv getMifareData() { return mifareData; }

    public void setMifareData(MifareDataConv mifareData) {
        this.mifareData = mifareData;
    }
}
