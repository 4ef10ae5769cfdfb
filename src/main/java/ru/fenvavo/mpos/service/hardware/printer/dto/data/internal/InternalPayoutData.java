/*
 * Wraps the cash amount of one payout job for a printer module; the amount is kept as given and
 * cannot be replaced afterwards.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;

/**
 * A cash payout from the cash box.
 */
public class InternalPayoutData extends InternalData {

    private final CurrencyAmount currencyAmount;

    public InternalPayoutData(CurrencyAmount currencyAmount) {
        super();
        this.currencyAmount = currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }
}
