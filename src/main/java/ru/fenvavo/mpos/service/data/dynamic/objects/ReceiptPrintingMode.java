/*
 * Maps each slip printing mode to a one-character text code and back.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Whether slips are printed by the cashier or by the library.
 */
public enum ReceiptPrintingMode {
    MANUAL("0"),
    AUTO("1"),
    NONE("2");

    private final String code;

    ReceiptPrintingMode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares each code exactly; a code that matches none, such as "5", or a null code returns
     * MANUAL instead of failing.
     */
    public static ReceiptPrintingMode getByCode(String code) {
        for (ReceiptPrintingMode value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return MANUAL;
    }
}
