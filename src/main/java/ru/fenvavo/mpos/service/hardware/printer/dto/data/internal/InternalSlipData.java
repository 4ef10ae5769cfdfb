/*
 * Carries what is needed to print a transaction slip: amount, transaction type, slip data,
 * merchant data, cashier name, and three flags for new check, cash and cashier signature. Unlike
 * the fiscal and correction holders beside it, its Builder takes no constructor arguments, so
 * every field is optional and defaults to null or false, including the booleans. Setters may be
 * called in any order and repeated, with the last call winning. build() copies the builder's
 * current values into the final fields without checks.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

public class InternalSlipData extends InternalData {

    private final CurrencyAmount currencyAmount;
    private final TransactionType transactionType;
    private final TransactionSlipData transactionSlipData;
    private final FiscalPrinterMerchantData merchantData;
    private final boolean newCheck;
    private final boolean cash;
    private final String cashierName;
    private final boolean shouldReceiptSignedByCashier;

    /**
     * Private, so instances come only from Builder.build(). Each field is assigned once here and
     * never changes afterwards.
     */
    private InternalSlipData(final Builder builder) {
        super();
        this.currencyAmount = builder.currencyAmount;
        this.transactionType = builder.transactionType;
        this.transactionSlipData = builder.transactionSlipData;
        this.merchantData = builder.merchantData;
        this.newCheck = builder.newCheck;
        this.cash = builder.cash;
        this.cashierName = builder.cashierName;
        this.shouldReceiptSignedByCashier = builder.shouldReceiptSignedByCashier;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public TransactionSlipData getTransactionSlipData() {
        return transactionSlipData;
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

    public boolean isShouldReceiptSignedByCashier() {
        return shouldReceiptSignedByCashier;
    }

    /**
     * Holds mutable working values for every field. The builder can be reused after build(), and
     * later setter calls affect only objects built after them.
     */
    public static class Builder {

        private CurrencyAmount currencyAmount;
        private TransactionType transactionType;
        private TransactionSlipData transactionSlipData;
        private FiscalPrinterMerchantData merchantData;
        private boolean newCheck;
        private boolean cash;
        private String cashierName;
        private boolean shouldReceiptSignedByCashier;

        public Builder currencyAmount(final CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder cashierName(final String cashierName) {
            this.cashierName = cashierName;
            return this;
        }

        public Builder transactionType(final TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        /**
         * Sets transactionSlipData even though the method is named transactionData. Read the value
         * back with getTransactionSlipData.
         */
        public Builder transactionData(final TransactionSlipData transactionSlipData) {
            this.transactionSlipData = transactionSlipData;
            return this;
        }

        public Builder merchantData(final FiscalPrinterMerchantData merchantData) {
            this.merchantData = merchantData;
            return this;
        }

        public Builder newCheck(final boolean newCheck) {
            this.newCheck = newCheck;
            return this;
        }

        public Builder cash(final boolean cash) {
            this.cash = cash;
            return this;
        }

        /**
         * Like newCheck and cash, this stays false when the setter is never called.
         */
        public Builder shouldReceiptSignedByCashier(final boolean shouldReceiptSignedByCashier) {
            this.shouldReceiptSignedByCashier = shouldReceiptSignedByCashier;
            return this;
        }

        /**
         * Each call returns a new, independent InternalSlipData. A missing amount, type or slip
         * data is not detected here and shows up as null from the getters.
         */
        public InternalSlipData build() {
            return new InternalSlipData(this);
        }

    }

}
