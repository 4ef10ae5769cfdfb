package ru.fenvavo.aisino_common.data;

/**
 * Operation type of a card transaction. The code is the EMV transaction type (tag 9C).
 */
public enum TransactionType {
    GOODS(0x00),
    CASHBACK(0x09),
    RETURNS(0x20),
    CANCELLATION(0x02),
    BALANCE(0x31);

    private final int code;

    TransactionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
