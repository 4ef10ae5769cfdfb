package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * How a discount on the goods is given: as an amount in the currency, or in thousandths of the
 * total.
 */
public enum DiscountType {
    Currency("0"),
    Percent("1");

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
