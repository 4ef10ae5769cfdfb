/*
 * Holds an amount and its currency code as an immutable pair, made through the nested Builder
 * since the constructor is protected. Nothing is checked at build time, so either value stays null
 * when its Builder setter is never called.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import java.io.Serializable;

/**
 * An amount in minor units and its currency, by its ISO 4217 numeric code (e.g. "643").
 */
public class CurrencyAmount implements Serializable {

    /**
     * Boxed Long, so an unset amount is null rather than zero.
     */
    private final Long amount;
    private final String currencyCode;

    protected CurrencyAmount(Builder builder) {
        amount = builder.amount;
        currencyCode = builder.currencyCode;
    }

    public Long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public static class Builder {
        private Long amount;
        private String currencyCode;

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public CurrencyAmount build() {
            return new CurrencyAmount(this);
        }
    }
}
