package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Filter of an operations list by the card the operations were made with: the last digits of its
 * number and its expiry date.
 */
public class CardTransactionFilterData {
    private final String cardNumber;
    private final String expDate;

    public CardTransactionFilterData(String cardNumber, String expDate) {
        this.cardNumber = cardNumber;
        this.expDate = expDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpDate() {
        return expDate;
    }
}
