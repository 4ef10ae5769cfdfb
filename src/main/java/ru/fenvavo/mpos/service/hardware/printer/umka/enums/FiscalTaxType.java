package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;

/**
 * VAT rate of a goods line; the Umka value is the one the cash register takes in tag 1199.
 */
public enum FiscalTaxType {
    Tax18(1, TaxRate.Vat20),
    Tax10(2, TaxRate.Vat10),
    Tax18_118(3, TaxRate.Vat20_120),
    Tax10_110(4, TaxRate.Vat10_110),
    Tax0(5, TaxRate.Vat0),
    TaxNo(6, TaxRate.WithoutTax);

    private final int umkaValue;
    private final TaxRate taxRate;

    FiscalTaxType(int umkaValue, TaxRate taxRate) {
        this.umkaValue = umkaValue;
        this.taxRate = taxRate;
    }

    public int getUmkaValue() {
        return umkaValue;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    /**
     * A null or unlisted rate gives TaxNo.
     */
    public static FiscalTaxType getByTaxRate(TaxRate taxRate) {
        for (FiscalTaxType value : values()) {
            if (value.taxRate == taxRate) {
                return value;
            }
        }
        return TaxNo;
    }

    /**
     * Takes the value the cash register gives in tag 1199; an unknown value gives TaxNo.
     */
    public static FiscalTaxType getByTaxRate(int umkaValue) {
        for (FiscalTaxType value : values()) {
            if (value.umkaValue == umkaValue) {
                return value;
            }
        }
        return TaxNo;
    }
}
