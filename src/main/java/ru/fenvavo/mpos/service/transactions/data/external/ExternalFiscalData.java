/*
 * Describes a fiscal receipt as a serializable ExternalData, made through the nested Builder since
 * the constructor is protected. build() copies every value set so far into final fields without
 * checks, so unset references stay null and cash stays false; callers then read it through getters
 * only.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * A fiscal receipt to print: the operation's type, goods and transaction data, whether paid in cash, where the electronic receipt goes and the stub lines.
 */
public class ExternalFiscalData extends ExternalData {

    private final TransactionTypeConv transactionTypeConv;
    /**
     * Stored as the same reference handed to the Builder, without copying.
     */
    private final ProductsAndTransactionData productsAndTransactionData;
    /**
     * Primitive flag, so an object built without cash(...) reads as a non-cash receipt.
     */
    private final boolean cash;
    /**
     * Email and phone are independent: both, one or neither may be set, and nothing here checks
     * their format.
     */
    private final String email;
    private final String phone;
    private final ExternalStubData externalStubData;

    /**
     * Reads each value from the Builder once; later Builder calls do not change an already built
     * receipt.
     */
    protected ExternalFiscalData(Builder builder) {
        transactionTypeConv = builder.transactionTypeConv;
        productsAndTransactionData = builder.productsAndTransactionData;
        cash = builder.cash;
        email = builder.email;
        phone = builder.phone;
        externalStubData = builder.externalStubData;
    }

    public TransactionTypeConv getTransactionTypeConv() {
        return transactionTypeConv;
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

    public String getPhone() {
        return phone;
    }

    public ExternalStubData getExternalStubData() {
        return externalStubData;
    }

    /**
     * Setters may be called in any order and repeated; the last value set wins.
     */
    public static class Builder {
        private TransactionTypeConv transactionTypeConv;
        private ProductsAndTransactionData productsAndTransactionData;
        private boolean cash;
        private String email;
        private String phone;
        private ExternalStubData externalStubData;

        public Builder transactionTypeConv(TransactionTypeConv transactionTypeConv) {
            this.transactionTypeConv = transactionTypeConv;
            return this;
        }

        public Builder productsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
            this.productsAndTransactionData = productsAndTransactionData;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder externalStubData(ExternalStubData externalStubData) {
            this.externalStubData = externalStubData;
            return this;
        }

        public ExternalFiscalData build() {
            return new ExternalFiscalData(this);
        }
    }
}
