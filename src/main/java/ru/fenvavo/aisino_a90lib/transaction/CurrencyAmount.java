package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_common.data.CurrencyCode;

/**
 * An amount in minor units with its currency. The exponent (digits after the point) is 2, or 0
 * for currencies without minor units (JPY) and 3 for those with three (KWD).
 */
public class CurrencyAmount {

    private final long amount;
    private final CurrencyCode currencyCode;

    public CurrencyAmount(long amount, CurrencyCode currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public long getAmount() {
        return amount;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public int getExponent() {
        if (currencyCode == CurrencyCode.JPY) {
            return 0;
        }
        if (currencyCode == CurrencyCode.KWD) {
            return 3;
        }
        return 2;
    }

    @Override
    public String toString() {
        return amount + " " + currencyCode;
    }
}
