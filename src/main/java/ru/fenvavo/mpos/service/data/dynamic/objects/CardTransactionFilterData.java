package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Filter of an operations list by the (masked) number of the card the operations were made with.
 */
public class CardTransactionFilterData {
    private final String maskedPan;

    public CardTransactionFilterData(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getMaskedPan() {
        return maskedPan;
    }
}
