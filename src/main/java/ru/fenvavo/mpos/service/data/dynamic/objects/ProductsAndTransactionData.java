/*
 * Groups the goods lines of a receipt with the discounted amount and the taxation system. A
 * Builder collects them and the private constructor copies them into final fields.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

/**
 * Goods of a fiscal receipt with the amount to pay after the discount and the taxation system.
 */
public class ProductsAndTransactionData {
    private final List<GoodsData> goodsList;
    /**
     * A long, so it is never null; it is 0 when never set. Nothing here checks it against the sum
     * of the goods lines.
     */
    private final long amountWithDiscount;
    private final TaxSystem taxSystem;

    private ProductsAndTransactionData(Builder builder) {
        // The goods list is kept as the same object. Unlike operations in
        // PaymentInstrumentStructureData, it gets no empty default, so it is null when never set.
        this.goodsList = builder.goodsList;
        this.amountWithDiscount = builder.amountWithDiscount;
        this.taxSystem = builder.taxSystem;
    }

    public List<GoodsData> getGoodsList() {
        return goodsList;
    }

    public long getAmountWithDiscount() {
        return amountWithDiscount;
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }

    public static class Builder {
        private List<GoodsData> goodsList;
        private long amountWithDiscount;
        private TaxSystem taxSystem;

        public Builder goodsList(List<GoodsData> goodsList) {
            this.goodsList = goodsList;
            return this;
        }

        public Builder amountWithDiscount(long amountWithDiscount) {
            this.amountWithDiscount = amountWithDiscount;
            return this;
        }

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public ProductsAndTransactionData build() {
            return new ProductsAndTransactionData(this);
        }
    }
}
