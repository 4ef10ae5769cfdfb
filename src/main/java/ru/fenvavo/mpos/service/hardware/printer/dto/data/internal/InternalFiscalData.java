/*
 * Carries the input for a fiscal receipt operation: products and transaction data, cash flag,
 * e-mail and phone strings, transaction type, stub data and repeat settings. The nested Builder is
 * the only way to create it. Its constructor takes the repeat count and the cache-repeat flag,
 * fluent setters supply the rest, and build() copies each value into the final fields. Setters
 * store values unchanged, so a null or empty email or phone passes through as given, and anything
 * not set is null or false.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

public class InternalFiscalData extends InternalData {

    private final ProductsAndTransactionData productsAndTransactionData;
    private final boolean cash;
    private final String email;
    private final TransactionType printerOperationType;
    private final int repeatsNumber;
    private final String phone;
    private final InternalStubData stubData;
    private final boolean repeatPrintOperationFromCache;

    /**
     * Private and reached only through Builder.build(). References such as
     * productsAndTransactionData are assigned as passed, not copied.
     */
    private InternalFiscalData(final Builder builder) {
        super();
        this.productsAndTransactionData = builder.productsAndTransactionData;
        this.cash = builder.cash;
        this.email = builder.email;
        this.printerOperationType = builder.printerOperationType;
        this.repeatsNumber = builder.repeatsNumber;
        this.phone = builder.phone;
        this.stubData = builder.stubData;
        this.repeatPrintOperationFromCache = builder.repeatPrintOperationFromCache;
    }

    public ProductsAndTransactionData getProductsAndTransactionData() {
        return productsAndTransactionData;
    }

    public boolean isCash() {
        return cash;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the value set by Builder.printerOperationType. The getter, field and setter carry
     * different names but refer to this one value.
     */
    public TransactionType getPrinterTransactionType() {
        return printerOperationType;
    }

    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    public String getPhone() {
        return phone;
    }

    public InternalStubData getStubData() {
        return stubData;
    }

    public boolean isRepeatPrintOperationFromCache() {
        return repeatPrintOperationFromCache;
    }

    public static class Builder {

        private final int repeatsNumber;
        private final boolean repeatPrintOperationFromCache;

        private ProductsAndTransactionData productsAndTransactionData;
        private boolean cash;
        private String email;
        private TransactionType printerOperationType;
        private String phone;
        private InternalStubData stubData;

        /**
         * These two constructor arguments are the only values every instance is sure to have set
         * explicitly. No setters exist for them.
         */
        public Builder(final int repeatsNumber, final boolean repeatPrintOperationFromCache) {
            this.repeatsNumber = repeatsNumber;
            this.repeatPrintOperationFromCache = repeatPrintOperationFromCache;
        }

        public Builder productsAndTransactionData(final ProductsAndTransactionData productsAndTransactionData) {
            this.productsAndTransactionData = productsAndTransactionData;
            return this;
        }

        public Builder printerOperationType(final TransactionType printerOperationType) {
            this.printerOperationType = printerOperationType;
            return this;
        }

        public Builder cash(final boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder email(final String email) {
            this.email = email;
            return this;
        }

        public Builder phone(final String phone) {
            this.phone = phone;
            return this;
        }

        public Builder stubData(final InternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        /**
         * Performs no validation. Each call creates a new instance from the builder's current
         * state.
         */
        public InternalFiscalData build() {
            return new InternalFiscalData(this);
        }
    }

}
