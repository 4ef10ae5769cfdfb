/*
 * Immutable, serializable record of one sold item, filled all at once through the constructor with
 * no checks. Every field may be null, since the numbers are boxed.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

/**
 * One position of the goods sold in a transaction, as a reader with a fiscal part needs it.
 */
public class GoodsData implements Serializable {
    private final String name;
    private final Long quantity;
    private final Integer quantityExponent;
    /**
     * Both prices are boxed Longs, so a missing price is null rather than 0, and nothing here
     * relates realPrice to originalPrice.
     */
    private final Long realPrice;
    private final Long originalPrice;
    private final String taxRate;
    private final String accountingMethod;
    private final String accountingSubject;
    /**
     * Kept by reference. Serializing a GoodsData works only if the list passed in is itself
     * serializable.
     */
    private final List<String> marking;

    /**
     * Takes nine arguments in a fixed order. Several neighbouring arguments share a type (String
     * or Long), so swapping two of them still compiles.
     */
    public GoodsData(String name, Long quantity, Integer quantityExponent, Long realPrice, Long originalPrice,
                     String taxRate, String accountingMethod, String accountingSubject, List<String> marking) {
        this.name = name;
        this.quantity = quantity;
        this.quantityExponent = quantityExponent;
        this.realPrice = realPrice;
        this.originalPrice = originalPrice;
        this.taxRate = taxRate;
        this.accountingMethod = accountingMethod;
        this.accountingSubject = accountingSubject;
        this.marking = marking;
    }

    public String getName() {
        return name;
    }

    public Long getQuantity() {
        return quantity;
    }

    public Integer getQuantityExponent() {
        return quantityExponent;
    }

    public Long getRealPrice() {
        return realPrice;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getAccountingMethod() {
        return accountingMethod;
    }

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public List<String> getMarking() {
        return marking;
    }
}
