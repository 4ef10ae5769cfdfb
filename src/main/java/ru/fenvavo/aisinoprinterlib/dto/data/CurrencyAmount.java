/*
 * Immutable pair of a whole-number amount and its currency, with a readable toString; the long
 * amount stays in whatever unit the caller uses, because nothing here scales or checks it.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;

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

    @Override
    public String toString() {
        return "CurrencyAmount{" +
                "amount=" + amount +
                ", currencyCode=" + currencyCode +
                '}';
    }
}
