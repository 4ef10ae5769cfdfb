/*
 * Maps the host's text to the side the currency symbol goes on.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Side of the amount the currency symbol is printed on.
 */
public enum CurrencySymbolPosition {
    LEFT("LEFT"),
    RIGHT("RIGHT");

    private final String code;

    CurrencySymbolPosition(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only an exact "LEFT" gives LEFT; null, "left" or any other text falls back to RIGHT, so the
     * result is never null.
     */
    public static CurrencySymbolPosition getByCode(String code) {
        for (CurrencySymbolPosition value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return RIGHT;
    }
}
