package ru.fenvavo.aisino_common.data;

/**
 * Operation type of a card transaction. The code is the EMV transaction type (tag 9C) as hex.
 */
public enum TransactionType {
    GOODS("00"),
    CASHBACK("09"),
    RETURNS("20"),
    CANCELLATION("02"),
    BALANCE("31");

    private final String code;

    TransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public byte getByteCode() {
        return (byte) Integer.parseInt(code, 16);
    }
}
