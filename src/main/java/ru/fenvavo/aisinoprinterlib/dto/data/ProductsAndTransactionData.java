/*
 * Holds one sale's goods and totals, built through the nested Builder: callers set fields on the
 * builder, then build() passes it to the constructor, which copies each field. The only derived
 * value is the discounted total, summed from the goods list once at construction and stored.
 * getAmountWithDiscount returns that stored sum, while getTotalAmount returns the caller-supplied
 * amount unchanged.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TaxSystem;

public class ProductsAndTransactionData {

    private final List<Goods> goodsList;
    private final long totalAmount;
    private final long totalDiscount;
    private final int discountType;
    private final long totalListPrice;
    private final CurrencyCode currencyCode;
    private final TaxSystem taxSystem;

    public ProductsAndTransactionData(Builder builder) {
        this.goodsList = builder.goodsList;
        this.totalAmount = builder.totalAmount;
        this.totalDiscount = builder.totalDiscount;
        this.discountType = builder.discountType;
        // This line must stay after the goodsList assignment, because getTotalPrice reads that
        // field; the sum is fixed here, so goods added to the list later appear in getGoodsList
        // but not in this total.
        this.totalListPrice = getTotalPrice();
        this.currencyCode = builder.currencyCode;
        this.taxSystem = builder.taxSystem;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * Sums quantity times discounted price as double, then rounds to the nearest unit; an empty list
     * gives 0. For example, 2 × 150 plus 1 × 99 gives 399.
     */
    private long getTotalPrice() {
        // Rounding happens once on the whole total, not per item, so two items worth 0.4 each give
        // 1 rather than 0.
        return Math.round(StreamSupport.stream(goodsList)
                .mapToDouble(goods -> (double) goods.getQuantity() * goods.getFullPriceWithDiscount())
                .sum()); //Если чеки с позициями, то int итог будет равен сумме стоимостей в this.goodsList
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }

    /**
     * Returns the computed sum, not totalAmount; the two can differ, for example goods summing to
     * 399 with totalAmount set to 400.
     */
    public long getAmountWithDiscount() {
        return totalListPrice;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getTotalDiscount() {
        return totalDiscount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        return "ProductsAndTransactionData{" +
                "goodsList=" + goodsList +
                ", totalAmount=" + totalAmount +
                ", totalDiscount=" + totalDiscount +
                ", discountType=" + discountType +
                ", totalListPrice=" + totalListPrice +
                ", currencyCode=" + currencyCode +
                ", taxSystem=" + taxSystem +
                '}';
    }

    /**
     * Fields left unset keep Java defaults: 0 for the amounts and the discount type, null for
     * taxSystem and currencyCode.
     */
    public static class Builder {
        private List<Goods> goodsList;
        private TaxSystem taxSystem;
        private long totalAmount;
        private long totalDiscount;
        private int discountType;
        private CurrencyCode currencyCode;

        /**
         * The goods list is the only input the constructor requires, and it is stored as the same
         * reference, not a copy.
         */
        public Builder(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder totalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder totalDiscount(long totalDiscount) {
            this.totalDiscount = totalDiscount;
            return this;
        }

        public Builder discountType(int discountType) {
            this.discountType = discountType;
            return this;
        }

        public Builder setCurrencyCode(CurrencyCode currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public ProductsAndTransactionData build() {
            return new ProductsAndTransactionData(this);
        }
    }
}
