package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * Subject of a goods line on a fiscal receipt, by its fiscal code (sent as text).
 */
public enum AccountingSubject {
    PRODUCT("1"),
    EXCISABLE_PRODUCT("2"),
    WORK("3"),
    SERVICE("4"),
    PAYMENT("10"),
    ANOTHER("13");

    private final String code;

    AccountingSubject(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static AccountingSubject getByCode(String code) {
        for (AccountingSubject value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
