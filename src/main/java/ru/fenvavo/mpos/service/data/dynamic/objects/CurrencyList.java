/*
 * Wraps the list exactly as given, without copying or null checks, so it may be null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

/**
 * Currencies the host allows, in its order.
 */
public class CurrencyList {
    private final List<Currency> currencyList;

    public CurrencyList(List<Currency> currencyList) {
        this.currencyList = currencyList;
    }

    public List<Currency> getCurrencyList() {
        return currencyList;
    }
}
