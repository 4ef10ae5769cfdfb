package ru.fenvavo.mpos.service.transactions.data.external;


/**
 * Cash taken out of the cash box (a payout), to be registered on the fiscal printer.
 */
public class ExternalPayoutData extends ExternalData {

    private final CurrencyAmount currencyAmount;

    public ExternalPayoutData(CurrencyAmount currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

}
