package ru.fenvavo.util.spirelib.api.enums;

/**
 * Transaction type codes (EMV tag 9C values) sent to the reader. UNKNOWN has an empty code.
 */
public enum SpireTransactionType {
    UNKNOWN(""),
    PURCHASE("00"),
    CASH("01"),
    PURCHASE_WITH_CASHBACK("09"),
    REFUND("20"),
    REVERSAL("22");

    private final String code;

    SpireTransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
