/*
 * Maps each VAT rate to its integer fiscal code and back.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * VAT rate of a goods line, by its fiscal code.
 */
public enum TaxRate {
    Vat20(1),
    Vat10(2),
    Vat20_120(3),
    Vat10_110(4),
    Vat0(5),
    WithoutTax(6);

    private final int code;

    TaxRate(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan; a code outside 1 to 6, such as 0, returns null, so a caller has to check before
     * use.
     */
    public static TaxRate getByCode(int code) {
        for (TaxRate value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
