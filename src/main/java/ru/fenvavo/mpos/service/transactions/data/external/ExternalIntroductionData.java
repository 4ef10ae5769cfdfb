package ru.fenvavo.mpos.service.transactions.data.external;


/**
 * Cash put into the cash box (an introduction), to be registered on the fiscal printer.
 */
public class ExternalIntroductionData extends ExternalData {

    private final CurrencyAmount currencyAmount;

    public ExternalIntroductionData(CurrencyAmount currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

}
