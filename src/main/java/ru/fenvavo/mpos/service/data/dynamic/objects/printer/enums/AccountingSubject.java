package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * Subject of a goods line on a fiscal receipt, by its fiscal code.
 */
public enum AccountingSubject {
    PRODUCT(1),
    EXCISABLE_PRODUCT(2),
    WORK(3),
    SERVICE(4),
    PAYMENT(10),
    ANOTHER(13);

    private final int code;

    AccountingSubject(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AccountingSubject getByCode(int code) {
        for (AccountingSubject value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
