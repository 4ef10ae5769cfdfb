package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * How a goods discount is given.
 */
public enum DiscountType {
    AMOUNT("0"),
    PERCENT("1");

    private final String code;

    DiscountType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static DiscountType getByCode(String code) {
        for (DiscountType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
