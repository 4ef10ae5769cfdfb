package ru.fenvavo.aisino_a90lib.enums;

/**
 * Transaction codes put in the MAC header (ISO 8583 processing code prefixes).
 */
public enum TransactionCode {
    NORMAL_PURCHASE("00"),
    PURCHASE_CANCELLATION("02"),
    MERCHANDISE_RETURN_DEPOSIT("20");

    private final String code;

    TransactionCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
