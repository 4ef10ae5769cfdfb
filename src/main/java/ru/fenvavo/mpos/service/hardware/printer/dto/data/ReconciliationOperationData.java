/*
 * Carries one reconciliation-report operation as an immutable value put together by the nested
 * Builder. The builder's constructor takes six values that every instance carries, and chained
 * setters fill the nine optional text fields. build() hands the builder to the private
 * constructor, which copies each field once, so a built object cannot change afterwards. Getters
 * only return the stored values, and nothing in the class parses, formats or checks them.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

/**
 * One operation as a reconciliation report lists it. The amount, card, currency, operation type,
 * terminal and cash flag are required; the rest is optional.
 */
public class ReconciliationOperationData {

    /**
     * Boxed, so the amount may be null when the builder got null; there is no check and no default
     * here.
     */
    private final Long amount;
    private final String maskedPan;
    private final CurrencyEnum currency;
    private final TransactionType transactionType;
    private final String terminalId;
    /**
     * A primitive, so unlike the other required values it always holds true or false.
     */
    private final boolean cash;
    private final String cardType;
    /**
     * Date and time are separate strings kept exactly as the builder received them; nothing here
     * joins, parses or validates them.
     */
    private final String date;
    private final String checkId;
    private final String externalMerchantId;
    private final String externalMerchantName;
    private final String externalMerchantAdress;
    private final String authorizationCode;
    private final String refNumber;
    private final String time;

    /**
     * Private, so the Builder is the only way to make an instance. It reads the builder's fields
     * at this moment, so a later setter call on the same builder does not reach this object.
     */
    private ReconciliationOperationData(Builder builder) {
        this.amount = builder.amount;
        this.maskedPan = builder.maskedPan;
        this.currency = builder.currency;
        this.transactionType = builder.transactionType;
        this.terminalId = builder.terminalId;
        this.cash = builder.cash;
        this.cardType = builder.cardType;
        this.date = builder.date;
        this.checkId = builder.checkId;
        this.externalMerchantId = builder.externalMerchantId;
        this.externalMerchantName = builder.externalMerchantName;
        this.externalMerchantAdress = builder.externalMerchantAdress;
        this.authorizationCode = builder.authorizationCode;
        this.refNumber = builder.refNumber;
        this.time = builder.time;
    }

    public Long getAmount() {
        return amount;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public CurrencyEnum getCurrency() {
        return currency;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public boolean isCash() {
        return cash;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDate() {
        return date;
    }

    public String getCheckId() {
        return checkId;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public String getExternalMerchantName() {
        return externalMerchantName;
    }

    public String getExternalMerchantAdress() {
        return externalMerchantAdress;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getTime() {
        return time;
    }

    /**
     * The six final fields are set only by the constructor below; the other nine start as null and
     * stay null unless their setter is called.
     */
    public static class Builder {
        private final Long amount;
        private final String maskedPan;
        private final CurrencyEnum currency;
        private final TransactionType transactionType;
        private final String terminalId;
        private final boolean cash;
        private String cardType;
        private String date;
        private String checkId;
        private String externalMerchantId;
        private String externalMerchantName;
        private String externalMerchantAdress;
        private String authorizationCode;
        private String refNumber;
        private String time;

        /**
         * Stores each argument as given, nulls included. These six have no setters, so a different
         * amount or terminal needs a new Builder.
         */
        public Builder(Long amount, String maskedPan, CurrencyEnum currency, TransactionType transactionType, String terminalId, boolean cash) {
            this.amount = amount;
            this.maskedPan = maskedPan;
            this.currency = currency;
            this.transactionType = transactionType;
            this.terminalId = terminalId;
            this.cash = cash;
        }

        /**
         * Each setter overwrites its field and returns this builder for chaining, so if one is
         * called twice the last value wins.
         */
        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder checkId(String checkId) {
            this.checkId = checkId;
            return this;
        }

        public Builder externalMerchantId(String externalMerchantId) {
            this.externalMerchantId = externalMerchantId;
            return this;
        }

        public Builder externalMerchantName(String externalMerchantName) {
            this.externalMerchantName = externalMerchantName;
            return this;
        }

        public Builder externalMerchantAdress(String externalMerchantAdress) {
            this.externalMerchantAdress = externalMerchantAdress;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder refNumber(String refNumber) {
            this.refNumber = refNumber;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        /**
         * May be called more than once. Each call makes a new instance from the builder's current
         * values, so one builder can produce several operations that differ only in optional
         * fields set between calls.
         */
        public ReconciliationOperationData build() {
            return new ReconciliationOperationData(this);
        }
    }
}
