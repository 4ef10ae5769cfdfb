package ru.fenvavo.aisinoprinterlib.enums;

/**
 * VAT rate of a goods item, with its code in fiscal documents (tag 1199).
 */
public enum TaxRate {
    Tax_18(1),
    Tax_10(2),
    Tax_18_118(3),
    Tax_10_110(4),
    Tax_0(5),
    WithoutTax(6);

    private final int code;

    TaxRate(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
