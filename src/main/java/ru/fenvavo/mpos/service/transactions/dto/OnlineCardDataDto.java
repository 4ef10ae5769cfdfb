/*
 * Mutable carrier of card data read for an online operation: clear and masked card numbers, holder
 * name, expiry, payment system, transaction amount and currency, optional Mifare data, a
 * transaction type and two operation values. It has only the implicit no-argument constructor and
 * paired getters and setters. Each field therefore keeps its Java default until a setter runs:
 * null for objects, 0 for the amount and false for the finish flag. No setter validates or
 * transforms its argument.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.MifareData;

public class OnlineCardDataDto extends DataTransferObject {
    /**
     * Holds the unmasked card number alongside maskedCardNumber. The two are stored independently,
     * so setting one never updates the other.
     */
    private String clearPan;
    private Currency transactionCurrency;
    /**
     * A primitive long, so an unset amount reads as 0 rather than null, and a reader cannot tell
     * an unset amount from a real zero.
     */
    private long transactionAmount;
    private String cardPaymentSystemType;
    private String cardExpiryDate;
    private String maskedCardNumber;
    private String cardHolderName;
    private MifareData mifareData;
    private CardTransType cardTransType;
    private boolean needFinishOperation;
    /**
     * Boxed Long, unlike transactionAmount, so it stays null when no offline spending figure was
     * set. Unboxing the getter's result into a long without a null check would throw
     * NullPointerException.
     */
    private Long availableOfflineSpendingAmount;

    public String getClearPan() {
        return clearPan;
    }

    public void setClearPan(String clearPan) {
        this.clearPan = clearPan;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(Currency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public void setMifareData(MifareData mifareData) {
        this.mifareData = mifareData;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public boolean isNeedFinishOperation() {
        return needFinishOperation;
    }

    public void setNeedFinishOperation(boolean needFinishOperation) {
        this.needFinishOperation = needFinishOperation;
    }

    public Long getAvailableOfflineSpendingAmount() {
        return availableOfflineSpendingAmount;
    }

    public void setAvailableOfflineSpendingAmount(Long availableOfflineSpendingAmount) {
        this.availableOfflineSpendingAmount = availableOfflineSpendingAmount;
    }
}
