package ru.fenvavo.mpos.service.transactions.data;

import java.io.Serializable;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;

/**
 * Card details
 */

public class SimpleCardTransactionData implements Serializable {
    /**
     * Values are stored as given, with no format check; null is accepted for every field.
     */
    private String cardNumber;
    private String cardExpiryDate;
    private String cardHolderName;
    /**
     * Has no setter, so it is fixed at construction. Serializing this object succeeds only if the
     * held value is serializable or null.
     */
    private MifareDataConv mifareDataConv;

    /**
     * Method initialize card details
     *
     * @param cardNumber     card number
     * @param cardExpiryDate card expiration date
     * @param cardHolderName user's name written on the card
     * @param mifareDataConv Mifare card data
     */
    public SimpleCardTransactionData(String cardNumber, String cardExpiryDate, String cardHolderName, MifareDataConv mifareDataConv) {
        // The MifareDataConv object is kept by reference, so later changes the caller makes to it
        // show up here.
        this.cardNumber = cardNumber;
        this.cardExpiryDate = cardExpiryDate;
        this.cardHolderName = cardHolderName;
        this.mifareDataConv = mifareDataConv;
    }

    /**
     * Method for setting card number
     *
     * @param cardNumber card number
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Method for setting card expiration date
     *
     * @param cardExpiryDate card expiration date
     */
    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    /**
     * Method for setting user name on card
     *
     * @param cardHolderName user's name written on the card
     */
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * Method for getting card number
     *
     * @return cardNumber card number
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Method for getting card expiration date
     *
     * @return cardExpiryDate card expiration date
     */
    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    /**
     * Method for getting user's name written on the card
     *
     * @return cardHolderName user's name written on the card
     */
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * Method for getting Mifare card data
     *
     * @return mifareDataConv Mifare card data
     */
    public MifareDataConv getMifareDataConv() {
        return mifareDataConv;
    }

    @Override
    public String toString() {
        // Prints card number, expiry date and holder name in full, exactly as stored.
        return "SimpleCardTransactionData{" +
                "cardNumber='" + cardNumber + '\'' +
                ", cardExpiryDate='" + cardExpiryDate + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", mifareDataConv=" + mifareDataConv +
                '}';
    }
}
