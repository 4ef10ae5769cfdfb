/*
 * Carries one goods line as an immutable value. A Builder collects the fields, the private
 * constructor copies them once, and Gson writes each field under the key named on it. All fields
 * are final and have getters only, so a line can't change after build(). The one way in is the
 * marking list, which is shared with whoever passed it in. Instances are Serializable, so every
 * field's type has to stay serializable too.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;

/**
 * One goods line of an operation: prices in minor units (with the exponent; the real price is null
 * when none was given), quantity with its own exponent, and the fiscal attributes the receipt
 * needs.
 */
public class GoodsData implements Serializable {
    /**
     * A long, so it is always written and never null; it is 0 when setOriginalPrice was never
     * called.
     */
    @Expose
    @SerializedName("OriginalPrice")
    private final long originalPrice;
    /**
     * Boxed so that null can mean no real price was given. Gson leaves null fields out by default,
     * so the RealPrice key is then absent.
     */
    @Expose
    @SerializedName("RealPrice")
    private final Long realPrice;
    /**
     * Number of decimal places for both prices: with exponent 2, an originalPrice of 12345 reads
     * as 123.45.
     */
    @Expose
    @SerializedName("Exponent")
    private final int exponent;
    @Expose
    @SerializedName("Currency")
    private final String currency;
    @Expose
    @SerializedName("TaxRate")
    private final TaxRate taxRate;
    @Expose
    @SerializedName("AccountingSubject")
    private final AccountingSubject accountingSubject;
    @Expose
    @SerializedName("AccountingMethod")
    private final AccountingMethod accountingMethod;
    @Expose
    @SerializedName("Name")
    private final String name;
    /**
     * Read with quantityExponent in the same way: quantity 1500 with quantityExponent 3 is 1.5
     * units. The Builder starts it at 1, so an unset quantity means one whole unit.
     */
    @Expose
    @SerializedName("Quantity")
    private final int quantity;
    @Expose
    @SerializedName("QuantityExponent")
    private final int quantityExponent;
    @Expose
    @SerializedName("Code")
    private final String code;
    @Expose
    @SerializedName("Units")
    private final String units;
    /**
     * Read according to discountType. With Currency it is an amount; with Percent it is in
     * thousandths, so 50 means 5%. discountType stays null unless it is set.
     */
    @Expose
    @SerializedName("Discount")
    private final long discount;
    @Expose
    @SerializedName("DiscountType")
    private final DiscountType discountType;
    @Expose
    @SerializedName("ProductId")
    private final String productId;
    @Expose
    @SerializedName("RealTitle")
    private final String realTitle;
    @Expose
    @SerializedName("OriginalTitle")
    private final String originalTitle;
    /**
     * Holds the very list given to the Builder, not a copy, so later changes to that list show up
     * here.
     */
    @Expose
    @SerializedName("Marking")
    private final List<String> marking;

    /**
     * Reachable only through Builder.build(). It copies each builder field, so setter calls made
     * on the same builder afterwards don't touch this instance.
     */
    private GoodsData(Builder builder) {
        this.originalPrice = builder.originalPrice;
        this.realPrice = builder.realPrice;
        this.exponent = builder.exponent;
        this.currency = builder.currency;
        this.taxRate = builder.taxRate;
        this.accountingSubject = builder.accountingSubject;
        this.accountingMethod = builder.accountingMethod;
        this.name = builder.name;
        this.quantity = builder.quantity;
        this.quantityExponent = builder.quantityExponent;
        this.code = builder.code;
        this.units = builder.units;
        this.discount = builder.discount;
        this.discountType = builder.discountType;
        this.productId = builder.productId;
        this.realTitle = builder.realTitle;
        this.originalTitle = builder.originalTitle;
        this.marking = builder.marking;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public Long getRealPrice() {
        return realPrice;
    }

    public int getExponent() {
        return exponent;
    }

    public String getCurrency() {
        return currency;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public AccountingSubject getAccountingSubject() {
        return accountingSubject;
    }

    public AccountingMethod getAccountingMethod() {
        return accountingMethod;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityExponent() {
        return quantityExponent;
    }

    public String getCode() {
        return code;
    }

    public String getUnits() {
        return units;
    }

    public long getDiscount() {
        return discount;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public String getProductId() {
        return productId;
    }

    public String getRealTitle() {
        return realTitle;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    /**
     * Returns the stored list itself, so callers can change the contents of an otherwise immutable
     * line.
     */
    public List<String> getMarking() {
        return marking;
    }

    /**
     * Shows only name, realPrice and quantity; the other fields, marking included, don't appear.
     */
    @Override
    public String toString() {
        return "GoodsData{name='" + name + "', realPrice=" + realPrice + ", quantity=" + quantity + '}';
    }

    /**
     * Mutable, chainable collector for a GoodsData. Every setter stores its argument and returns
     * this, and nothing is checked, so nulls and negative numbers pass straight into the built
     * line.
     */
    public static class Builder {
        private long originalPrice;
        private Long realPrice;
        private int exponent;
        private String currency;
        private TaxRate taxRate;
        private AccountingSubject accountingSubject;
        private AccountingMethod accountingMethod;
        private String name;
        /**
         * Starts at 1 while every other numeric field starts at 0, so a line built without
         * setQuantity counts one unit.
         */
        private int quantity = 1;
        private int quantityExponent;
        private String code;
        private String units;
        private long discount;
        private DiscountType discountType;
        private String productId;
        private String realTitle;
        private String originalTitle;
        private List<String> marking;

        public Builder setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder setRealPrice(Long realPrice) {
            this.realPrice = realPrice;
            return this;
        }

        public Builder setExponent(int exponent) {
            this.exponent = exponent;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setTaxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder setAccountingSubject(AccountingSubject accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public Builder setAccountingMethod(AccountingMethod accountingMethod) {
            this.accountingMethod = accountingMethod;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setQuantityExponent(int quantityExponent) {
            this.quantityExponent = quantityExponent;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setUnits(String units) {
            this.units = units;
            return this;
        }

        public Builder setDiscount(long discount) {
            this.discount = discount;
            return this;
        }

        public Builder setDiscountType(DiscountType discountType) {
            this.discountType = discountType;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setRealTitle(String realTitle) {
            this.realTitle = realTitle;
            return this;
        }

        public Builder setOriginalTitle(String originalTitle) {
            this.originalTitle = originalTitle;
            return this;
        }

        public Builder setMarking(List<String> marking) {
            this.marking = marking;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new line from the current values, and
         * all of those lines share the same marking list.
         */
        public GoodsData build() {
            return new GoodsData(this);
        }
    }
}
