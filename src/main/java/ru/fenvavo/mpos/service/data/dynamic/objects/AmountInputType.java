/*
 * Turns the host's amount-input code into a constant.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * How the cashier enters an operation amount.
 */
public enum AmountInputType {
    DEFAULT("0"),
    WITH_GOODS("1");

    private final String code;

    AmountInputType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * "0" gives DEFAULT, "1" gives WITH_GOODS, and any other code, null included, also gives
     * DEFAULT, so the result is never null.
     */
    public static AmountInputType getByCode(String code) {
        for (AmountInputType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return DEFAULT;
    }
}
