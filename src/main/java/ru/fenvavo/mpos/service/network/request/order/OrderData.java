/*
 * Holds one order line as plain fields, one JSON key each, set only by the constructor and read
 * through getters. Nothing is computed here, so a total such as price times quantity is left to
 * the caller.
 */
package ru.fenvavo.mpos.service.network.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * One line (goods item) of an order, as sent to the host and as the host returns it.
 */
public class OrderData implements Mappable {

    @Expose
    @SerializedName("ProductId")
    private String productId;

    /**
     * A primitive int, so it can't be null; if an answer is read into this class without the key,
     * the field keeps its default of 0.
     */
    @Expose
    @SerializedName("Quantity")
    private int quantity;

    @Expose
    @SerializedName("OriginalTitle")
    private String originalTitle;

    @Expose
    @SerializedName("RealTitle")
    private String realTitle;

    /**
     * originalPrice and realPrice are primitive longs, unlike the nullable taxRate and
     * accountingSubject; this class does not fix their units.
     */
    @Expose
    @SerializedName("OriginalPrice")
    private long originalPrice;

    @Expose
    @SerializedName("RealPrice")
    private long realPrice;

    /**
     * An Integer here, while TransactionRequestDataCollector sends TaxRate and AccountingSubject
     * as Strings.
     */
    @Expose
    @SerializedName("TaxRate")
    private Integer taxRate;

    @Expose
    @SerializedName("Currency")
    private String currency;

    @Expose
    @SerializedName("AccountingSubject")
    private Integer accountingSubject;

    public OrderData(String productId, int quantity, String originalTitle, String realTitle,
                     long originalPrice, long realPrice, Integer taxRate, String currency,
                     Integer accountingSubject) {
        this.productId = productId;
        this.quantity = quantity;
        this.originalTitle = originalTitle;
        this.realTitle = realTitle;
        this.originalPrice = originalPrice;
        this.realPrice = realPrice;
        this.taxRate = taxRate;
        this.currency = currency;
        this.accountingSubject = accountingSubject;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getRealTitle() {
        return realTitle;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public Integer getTaxRate() {
        return taxRate;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getAccountingSubject() {
        return accountingSubject;
    }
}
