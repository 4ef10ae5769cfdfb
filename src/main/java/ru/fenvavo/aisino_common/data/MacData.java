/*
 * Immutable holder of the inputs for building an operation's MAC, filled through the nested
 * Builder and read back by getters. Each builder setter stores one value and returns the builder,
 * so the calls chain in any order. build passes the builder to the private constructor, which
 * copies the five references into a new MacData. Any value never set stays null.
 */
package ru.fenvavo.aisino_common.data;

import java.util.Map;

/**
 * What the MAC of an operation is built from: the invoice number and external id of the
 * operation, the default list of MAC fields, per-operation field lists and per-operation
 * transaction codes (both may be null, then the defaults apply).
 */
public class MacData {

    private final String invoiceNumber;
    private final String externalID;
    /**
     * The array is kept by reference exactly as handed to the builder, so changes made to it after
     * build show through getFields.
     */
    private final String[] fields;
    private final Map<TransactionType, String[]> operationFields;
    private final Map<TransactionType, String> transactionCodes;

    private MacData(Builder builder) {
        this.invoiceNumber = builder.invoiceNumber;
        this.externalID = builder.externalID;
        this.fields = builder.fields;
        this.operationFields = builder.operationFields;
        this.transactionCodes = builder.transactionCodes;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }

    public String[] getFields() {
        return fields;
    }

    public Map<TransactionType, String[]> getOperationFields() {
        return operationFields;
    }

    public Map<TransactionType, String> getTransactionCodes() {
        return transactionCodes;
    }

    @Override
    public String toString() {
        // Only the two identifiers are printed; the field lists and the transaction code map stay
        // out of the log.
        return "MacData{invoiceNumber='" + invoiceNumber + "', externalID='" + externalID + "'}";
    }

    public static class Builder {
        private String invoiceNumber;
        private String externalID;
        private String[] fields;
        private Map<TransactionType, String[]> operationFields;
        private Map<TransactionType, String> transactionCodes;

        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public Builder externalID(String externalID) {
            this.externalID = externalID;
            return this;
        }

        public Builder fields(String[] fields) {
            this.fields = fields;
            return this;
        }

        public Builder operationFields(Map<TransactionType, String[]> operationFields) {
            this.operationFields = operationFields;
            return this;
        }

        public Builder transactionCodes(Map<TransactionType, String> transactionCodes) {
            this.transactionCodes = transactionCodes;
            return this;
        }

        /**
         * build can be called more than once; each call makes a new MacData from the builder's
         * current values, so one builder can feed several operations that differ only by the
         * setters called between builds.
         */
        public MacData build() {
            return new MacData(this);
        }
    }
}
