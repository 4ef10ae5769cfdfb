/*
 * Holds an immutable amount and currency made through the nested builder. Either field may be left
 * null.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

/**
 * An amount in minor units with its currency, as printed on a receipt.
 */
public class CurrencyAmount {

    /**
     * A null amount makes TextReceiptFormatter.formatAmount return an empty string.
     */
    private final Long amount;
    /**
     * A null currency is formatted with exponent 2 and no code.
     */
    private final CurrencyEnum currencyCode;

    private CurrencyAmount(Builder builder) {
        this.amount = builder.amount;
        this.currencyCode = builder.currencyCode;
    }

    public Long getAmount() {
        return amount;
    }

    public CurrencyEnum getCurrencyCode() {
        return currencyCode;
    }

    public static class Builder {
        private Long amount;
        private CurrencyEnum currencyCode;

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder currencyCode(CurrencyEnum currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Fields never set on the builder stay null in the result.
         */
        public CurrencyAmount build() {
            return new CurrencyAmount(this);
        }
    }
}
