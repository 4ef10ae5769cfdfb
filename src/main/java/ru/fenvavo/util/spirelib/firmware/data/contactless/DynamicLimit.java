/*
 * Describes one contactless dynamic-limit set tied to a program id, built only through the nested
 * Builder and read through getters. A caller creates a Builder, chains setters that each return
 * that same builder, and calls build. The private constructor then copies the builder's current
 * values into a new object. The Boolean fields form a status-check pair, a zero-amount trio, and
 * three perform flags that each sit beside one Long limit. Wrapper types keep null available for
 * settings left unset.
 */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class DynamicLimit extends ContactlessBaseDto {
    /**
     * Any string or null is accepted, and no format or length check happens here.
     */
    private String programId;

    private Boolean performStatusCheck;
    private Boolean allowStatusCheck;

    private Boolean performZeroAmountCheck;
    private Boolean allowZeroAmount;
    private Boolean onlineCryptogramOnZeroAmount;

    /**
     * Each perform flag and its matching amount below are stored independently. A flag may be true
     * while its amount is null, as happens with a fresh builder.
     */
    private Boolean performFloorLimitCheck;
    private Boolean performTransactionLimitCheck;
    private Boolean performCvmRequiredLimitCheck;
    private Long floorLimit;
    private Long transactionLimit;
    private Long cvmRequiredLimit;

    public String getProgramId() {
        return programId;
    }

    public Boolean getPerformStatusCheck() {
        return performStatusCheck;
    }

    public Boolean getAllowStatusCheck() {
        return allowStatusCheck;
    }

    public Boolean getPerformZeroAmountCheck() {
        return performZeroAmountCheck;
    }

    public Boolean getAllowZeroAmount() {
        return allowZeroAmount;
    }

    public Boolean getOnlineCryptogramOnZeroAmount() {
        return onlineCryptogramOnZeroAmount;
    }

    public Boolean getPerformFloorLimitCheck() {
        return performFloorLimitCheck;
    }

    public Boolean getPerformTransactionLimitCheck() {
        return performTransactionLimitCheck;
    }

    public Boolean getPerformCvmRequiredLimitCheck() {
        return performCvmRequiredLimitCheck;
    }

    public Long getFloorLimit() {
        return floorLimit;
    }

    public Long getTransactionLimit() {
        return transactionLimit;
    }

    public Long getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    /**
     * Reads every builder field once, at build time. String, Boolean and Long are immutable, so
     * later builder calls leave an existing DynamicLimit unchanged.
     */
    private DynamicLimit(Builder builder) {
        programId = builder.programId;

        performStatusCheck = builder.performStatusCheck;
        allowStatusCheck = builder.allowStatusCheck;

        performZeroAmountCheck = builder.performZeroAmountCheck;
        allowZeroAmount = builder.allowZeroAmount;
        onlineCryptogramOnZeroAmount = builder.onlineCryptogramOnZeroAmount;

        performFloorLimitCheck = builder.performFloorLimitCheck;
        performTransactionLimitCheck = builder.performTransactionLimitCheck;
        performCvmRequiredLimitCheck = builder.performCvmRequiredLimitCheck;
        floorLimit = builder.floorLimit;
        transactionLimit = builder.transactionLimit;
        cvmRequiredLimit = builder.cvmRequiredLimit;
    }

    /**
     * The builder is mutable and has no synchronization. One builder can produce several
     * DynamicLimit objects, each reflecting the values present when build is called.
     */
    public static class Builder {
        private String programId = null;

        /**
         * The status-check and zero-amount flags, like programId and the three amounts, default to
         * null, meaning unset.
         */
        private Boolean performStatusCheck = null;
        private Boolean allowStatusCheck = null;

        private Boolean performZeroAmountCheck = null;
        private Boolean allowZeroAmount = null;
        private Boolean onlineCryptogramOnZeroAmount = null;

        /**
         * These three limit-check flags default to true, unlike every other field. For example,
         * new Builder().floorLimit(1000L).build() yields performFloorLimitCheck true, floorLimit
         * 1000, transactionLimit null and performStatusCheck null.
         */
        private Boolean performFloorLimitCheck = true;
        private Boolean performTransactionLimitCheck = true;
        private Boolean performCvmRequiredLimitCheck = true;
        private Long floorLimit = null;
        private Long transactionLimit = null;
        private Long cvmRequiredLimit = null;


        public Builder() {
        }

        public Builder programId(String programId) {
            this.programId = programId;
            return this;
        }

        /**
         * Setters store their argument as given, including null. Passing null to one of the
         * true-defaulted perform flags clears it back to unset.
         */
        public Builder performStatusCheck(Boolean performStatusCheck) {
            this.performStatusCheck = performStatusCheck;
            return this;
        }

        public Builder allowStatusCheck(Boolean allowStatusCheck) {
            this.allowStatusCheck = allowStatusCheck;
            return this;
        }

        public Builder performZeroAmountCheck(Boolean performZeroAmountCheck) {
            this.performZeroAmountCheck = performZeroAmountCheck;
            return this;
        }

        public Builder allowZeroAmount(Boolean allowZeroAmount) {
            this.allowZeroAmount = allowZeroAmount;
            return this;
        }

        public Builder onlineCryptogramOnZeroAmount(Boolean onlineCryptogramOnZeroAmount) {
            this.onlineCryptogramOnZeroAmount = onlineCryptogramOnZeroAmount;
            return this;
        }

        public Builder performFloorLimitCheck(Boolean performFloorLimitCheck) {
            this.performFloorLimitCheck = performFloorLimitCheck;
            return this;
        }

        public Builder performTransactionLimitCheck(Boolean performTransactionLimitCheck) {
            this.performTransactionLimitCheck = performTransactionLimitCheck;
            return this;
        }

        public Builder performCvmRequiredLimitCheck(Boolean performCvmRequiredLimitCheck) {
            this.performCvmRequiredLimitCheck = performCvmRequiredLimitCheck;
            return this;
        }

        /**
         * Amounts are taken without any unit, sign or range check, so null or negative values
         * reach the built object unchanged.
         */
        public Builder floorLimit(Long floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        public Builder transactionLimit(Long transactionLimit) {
            this.transactionLimit = transactionLimit;
            return this;
        }

        public Builder cvmRequiredLimit(Long cvmRequiredLimit) {
            this.cvmRequiredLimit = cvmRequiredLimit;
            return this;
        }

        /**
         * Each call creates a new instance from the current builder state, so the builder may be
         * reused after further setter calls.
         */
        public DynamicLimit build() {
            return new DynamicLimit(this);
        }
    }
}
