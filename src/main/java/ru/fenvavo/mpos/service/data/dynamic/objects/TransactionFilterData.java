/*
 * Collects optional criteria for searching transactions: RRN, amount range, date range, operation
 * types, scanner code, user type, operation day, transaction number and a deprecated card filter.
 * The nested Builder has a no-argument constructor and chained setters, and build() passes it to
 * the public constructor, which copies the values and wraps the two date bounds in a
 * DateFilterData. Any criterion that was never set is null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;

public class TransactionFilterData {

    private final String rrn;
    private final Long amountMin;
    private final Long amountMax;
    private final DateFilterData dateFilterData;
    /**
     * Holds the same ArrayList that was passed to setOperationTypes, because assignment does not
     * copy it, so later changes to that list by the caller show up here.
     */
    private final ArrayList<String> operationTypes;
    private final String scannerCode;
    private final GetOperationsUserType userType;
    private final Integer operDay;
    private final Integer transNum;
    @Deprecated
    private final CardTransactionFilterData cardFilterData;

    /**
     * The constructor is public but takes a Builder, so each filter comes from a builder's current
     * state, and the builder stays reusable.
     */
    public TransactionFilterData(Builder builder) {
        this.rrn = builder.rrn;
        this.amountMin = builder.amountMin;
        this.amountMax = builder.amountMax;
        // A DateFilterData is always created, even when both bounds are null, so getDateMin and
        // getDateMax can delegate without a null check on dateFilterData.
        this.dateFilterData = new DateFilterData.Builder()
                .setDateMin(builder.dateMin)
                .setDateMax(builder.dateMax)
                .build();
        this.operationTypes = builder.operationTypes;
        // The builder field is spelled scanerCode and the one here is scannerCode, so they map by
        // position in this constructor, not by name.
        this.scannerCode = builder.scanerCode;
        this.userType = builder.userType;
        this.operDay = builder.operDay;
        this.transNum = builder.transNum;
        this.cardFilterData = builder.cardTransactionFilterData;
    }

    public GetOperationsUserType getUserType() {
        return userType;
    }

    public ArrayList<String> getOperationTypes() {
        return operationTypes;
    }

    public String getRrn() {
        return rrn;
    }

    public Long getAmountMin() {
        return amountMin;
    }

    public Long getAmountMax() {
        return amountMax;
    }

    /**
     * Returns the value given to setDateMin as stored by DateFilterData, and the string is not
     * parsed or checked here.
     */
    public String getDateMin() {
        return dateFilterData.getDateMin();
    }

    public String getDateMax() {
        return dateFilterData.getDateMax();
    }

    public String getScannerCode() {
        return scannerCode;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public CardTransactionFilterData getCardFilterData() {
        return cardFilterData;
    }

    /**
     * No setter checks ranges or formats. For example, amountMin of 500 with amountMax of 100 is
     * stored as given.
     */
    public static class Builder {

        private String rrn;
        private Long amountMin;
        private Long amountMax;
        private String dateMin;
        private String dateMax;
        private GetOperationsUserType userType;
        private ArrayList<String> operationTypes;
        private String scanerCode;
        private Integer operDay;
        private Integer transNum;
        private CardTransactionFilterData cardTransactionFilterData;

        public Builder setUserType(GetOperationsUserType userType) {
            this.userType = userType;
            return this;
        }

        /**
         * Stores the reference as given, and a null leaves operationTypes null rather than empty.
         */
        public Builder setOperationTypes(ArrayList<String> operationTypes) {
            this.operationTypes = operationTypes;
            return this;
        }

        public Builder setRrn(String value) {
            this.rrn = value;
            return this;
        }

        public Builder setAmountMin(Long value) {
            this.amountMin = value;
            return this;
        }

        public Builder setAmountMax(Long value) {
            this.amountMax = value;
            return this;
        }

        public Builder setDateMin(String value) {
            this.dateMin = value;
            return this;
        }

        public Builder setDateMax(String value) {
            this.dateMax = value;
            return this;
        }

        /**
         * The setter keeps the spelling scanerCode, while the getter on the built object is
         * getScannerCode.
         */
        public Builder setScanerCode(String scanerCode) {
            this.scanerCode = scanerCode;
            return this;
        }

        public Builder setOperDay(Integer operDay) {
            this.operDay = operDay;
            return this;
        }

        public Builder setTransNum(Integer transNum) {
            this.transNum = transNum;
            return this;
        }

        /**
         * Kept only for the deprecated cardFilterData field.
         */
        @Deprecated
        public Builder setCardTransactionFilterData(CardTransactionFilterData cardTransactionFilterData) {
            this.cardTransactionFilterData = cardTransactionFilterData;
            return this;
        }

        /**
         * Each call builds a new DateFilterData from the builder's current dateMin and dateMax.
         */
        public TransactionFilterData build() {
            return new TransactionFilterData(this);
        }
    }

}
