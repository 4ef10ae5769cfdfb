package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * Payment method of a goods line on a fiscal receipt, by its fiscal code.
 */
public enum AccountingMethod {
    FULL_PREPAYMENT(1),
    PARTIAL_PREPAYMENT(2),
    ADVANCE(3),
    FULL_PAYMENT(4),
    PARTIAL_PAYMENT_AND_CREDIT(5),
    CREDIT_TRANSFER(6),
    CREDIT_PAYMENT(7);

    private final int code;

    AccountingMethod(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AccountingMethod getByCode(int code) {
        for (AccountingMethod value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
