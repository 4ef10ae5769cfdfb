package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * The currency operations run in and the currencies the host allows.
 */
public class CurrencyDataHolder {

    private Currency currency;
    private List<Currency> currencyList = new ArrayList<>();

    public synchronized Currency getCurrency() {
        return currency;
    }

    public synchronized void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public synchronized List<Currency> getCurrencyList() {
        return currencyList;
    }

    /**
     * A null list is kept as an empty one.
     */
    public synchronized void setCurrencyList(List<Currency> currencyList) {
        this.currencyList = currencyList != null ? currencyList : new ArrayList<Currency>();
    }

    synchronized void clearData() {
        currency = null;
        currencyList = new ArrayList<>();
    }
}
