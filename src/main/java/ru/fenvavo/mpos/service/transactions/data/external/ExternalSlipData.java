/*
 * Carries the values a slip print needs as one object: amount, transaction type, slip and merchant
 * data, cashier name and three flags. Callers fill a Builder step by step and call build(), whose
 * private constructor copies each builder field into a final field. After that the getters only
 * read those fields, so none of them can be reassigned once the slip exists.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;

/**
 * Слипы
 */
public class ExternalSlipData extends ExternalData {

    /**
     * Each final field is set once in the constructor and none is checked, so an unset reference
     * stays null and an unset flag stays false.
     */
    private final CurrencyAmount currencyAmount;
    private final TransactionTypeConv transactionType;
    private final TransactionSlipData transactionData;
    private final FiscalPrinterMerchantData merchantData;
    private final boolean newCheck;
    private final boolean cash;
    private final String cashierName;
    private final boolean shouldReceiptSignedByCashier;

    /**
     * Private, so build() is the only way in; it reads the builder at that moment, so setters
     * called on the builder afterwards do not reach an instance already built.
     */
    private ExternalSlipData(Builder builder) {
        currencyAmount = builder.currencyAmount;
        transactionType = builder.transactionType;
        transactionData = builder.transactionData;
        merchantData = builder.merchantData;
        newCheck = builder.newCheck;
        cash = builder.cash;
        cashierName = builder.cashierName;
        shouldReceiptSignedByCashier = builder.shouldReceiptSignedByCashier;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public TransactionSlipData getTransactionData() {
        return transactionData;
    }

    public FiscalPrinterMerchantData getMerchantData() {
        return merchantData;
    }

    public boolean isNewCheck() {
        return newCheck;
    }

    public boolean isCash() {
        return cash;
    }

    public String getCashierName() {
        return cashierName;
    }

    /**
     * @return true если чек нужно подписать кассиру
     */
    public boolean isShouldReceiptSignedByCashier() {
        return shouldReceiptSignedByCashier;
    }

    /**
     * A Builder can be reused: each build() makes a new instance from its current values, so
     * changing one field between builds yields separate slips that differ only in that field.
     */
    public static class Builder {
        private CurrencyAmount currencyAmount;
        private TransactionTypeConv transactionType;
        private TransactionSlipData transactionData;
        private FiscalPrinterMerchantData merchantData;
        private boolean newCheck;
        private boolean cash;
        private String cashierName;
        private boolean shouldReceiptSignedByCashier;

        public Builder() {
        }

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder transactionType(TransactionTypeConv transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder transactionData(TransactionSlipData transactionData) {
            this.transactionData = transactionData;
            return this;
        }

        public Builder merchantData(FiscalPrinterMerchantData merchantData) {
            this.merchantData = merchantData;
            return this;
        }

        /**
         * newCheck, cash and shouldReceiptSignedByCashier are primitive booleans, so a slip built
         * without calling these setters has all three false.
         */
        public Builder newCheck(boolean newCheck) {
            this.newCheck = newCheck;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder cashierName(String cashierName) {
            this.cashierName = cashierName;
            return this;
        }

        /**
         * @param shouldReceiptSignedByCashier true если чек нужно подписать кассиру
         */
        public Builder shouldReceiptSignedByCashier(boolean shouldReceiptSignedByCashier) {
            this.shouldReceiptSignedByCashier = shouldReceiptSignedByCashier;
            return this;
        }

        /**
         * No field is required: build() succeeds even on a fresh Builder, giving a slip whose
         * references are all null and whose flags are all false.
         */
        public ExternalSlipData build() {
            return new ExternalSlipData(this);
        }
    }
}
