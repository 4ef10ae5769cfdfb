/*
 * Wraps the cash amount of one introduction job so a printer module can receive it as
 * InternalData; the amount is stored as given, null included.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;

/**
 * A cash introduction into the cash box.
 */
public class InternalIntroductionData extends InternalData {

    private final CurrencyAmount currencyAmount;

    public InternalIntroductionData(CurrencyAmount currencyAmount) {
        super();
        this.currencyAmount = currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }
}
