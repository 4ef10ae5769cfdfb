/*
 * Immutable receipt line built through the nested Builder. Its setters store the name, prices,
 * quantity and tax rate and return the builder, and build copies them into a new Goods that is
 * read back by getters. Nothing is validated, so a zero or negative price or quantity passes
 * through as set.
 */
package ru.fenvavo.aisinoprinterlib.dto;

import ru.fenvavo.aisinoprinterlib.enums.TaxRate;

/**
 * A goods item of a receipt: name, price and discounted price (minor units), quantity and VAT
 * rate.
 */
public class Goods {

    private final String name;
    private final long price;
    private final long discountedPrice;
    private final int quantity;
    private final TaxRate taxRate;

    private Goods(Builder builder) {
        this.name = builder.name;
        this.price = builder.price;
        this.discountedPrice = builder.discountedPrice;
        this.quantity = builder.quantity;
        this.taxRate = builder.taxRate;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public long getDiscountedPrice() {
        return discountedPrice;
    }

    /** The price of one unit after the discount. */
    public float getFullPriceWithDiscount() {
        // Returns discountedPrice widened from long to float, without multiplying by quantity; for
        // a discountedPrice of 12345 it gives 12345.0f.
        return discountedPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    @Override
    public String toString() {
        // Prints all five fields, with the prices as raw minor units, for example price=12345.
        return "Goods{name='" + name + "', price=" + price + ", discountedPrice=" + discountedPrice
                + ", quantity=" + quantity + ", taxRate=" + taxRate + '}';
    }

    public static class Builder {
        private String name;
        private long price;
        private long discountedPrice;
        private int quantity;
        /**
         * This is the only preset value: a builder that never calls setTaxRate yields
         * TaxRate.WithoutTax. price, discountedPrice and quantity start at 0, and name starts at
         * null.
         */
        private TaxRate taxRate = TaxRate.WithoutTax;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPrice(long price) {
            this.price = price;
            return this;
        }

        public Builder setDiscountedPrice(long discountedPrice) {
            this.discountedPrice = discountedPrice;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setTaxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Goods build() {
            return new Goods(this);
        }
    }
}
