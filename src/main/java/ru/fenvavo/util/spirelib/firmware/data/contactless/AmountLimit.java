/*
 * Holds one contactless amount-limit configuration, built through the nested Builder and read
 * through getters only. A caller creates a Builder, chains setters that each return that same
 * builder, and then calls build. The private constructor copies every builder field once into the
 * new object. Boolean and Long wrappers let any field stay null, which keeps "not set" distinct
 * from false or zero.
 */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class AmountLimit extends ContactlessBaseDto {
    /**
     * The six allow flags are tri-state: true, false, or null when the builder left them unset.
     */
    private Boolean allowMobileDevices;
    private Boolean allowCards;
    private Boolean allowSale;
    private Boolean allowCash;
    private Boolean allowCashback;
    private Boolean allowRefund;

    /**
     * These are plain Long amounts with no unit or range check here, so null or negative values
     * pass through unchanged.
     */
    private Long floorLimit;
    private Long transactionLimit;
    private Long cvmRequiredLimit;
    private Long onDeviceCvmTransactionLimit;
    private Long terminalFloorLimit;

    /**
     * Only Builder.build reaches this constructor. Because Boolean and Long are immutable, later
     * builder calls leave an already built AmountLimit unchanged.
     */
    private AmountLimit(Builder builder) {
        allowMobileDevices = builder.allowMobileDevices;
        allowCards = builder.allowCards;
        allowSale = builder.allowSale;
        allowCash = builder.allowCash;
        allowCashback = builder.allowCashback;
        allowRefund = builder.allowRefund;

        floorLimit = builder.floorLimit;
        transactionLimit = builder.transactionLimit;
        cvmRequiredLimit = builder.cvmRequiredLimit;
        onDeviceCvmTransactionLimit = builder.onDeviceCvmTransactionLimit;
        terminalFloorLimit = builder.terminalFloorLimit;
    }

    public Boolean getAllowMobileDevices() {
        return allowMobileDevices;
    }

    public Boolean getAllowCards() {
        return allowCards;
    }

    public Boolean getAllowSale() {
        return allowSale;
    }

    public Boolean getAllowCash() {
        return allowCash;
    }

    public Boolean getAllowCashback() {
        return allowCashback;
    }

    public Boolean getAllowRefund() {
        return allowRefund;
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

    public Long getOnDeviceCvmTransactionLimit() {
        return onDeviceCvmTransactionLimit;
    }

    public Long getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    /**
     * The builder is mutable and has no synchronization. One builder can produce several
     * AmountLimit objects, and each takes the values present at its own build call.
     */
    public static class Builder {
        /**
         * Every field starts null except allowCards and allowRefund, which default to true. A bare
         * new Builder().build() therefore yields those two as true and all other fields as null.
         */
        private Boolean allowMobileDevices = null;
        private Boolean allowCards = true;
        private Boolean allowSale = null;
        private Boolean allowCash = null;
        private Boolean allowCashback = null;
        private Boolean allowRefund = true;

        private Long floorLimit = null;
        private Long transactionLimit = null;
        private Long cvmRequiredLimit = null;
        private Long onDeviceCvmTransactionLimit = null;
        private Long terminalFloorLimit = null;

        public Builder() {
        }

        /**
         * Each setter stores its argument as given, including null. Passing null to allowCards or
         * allowRefund clears their true default back to unset.
         */
        public Builder allowMobileDevices(Boolean allowMobileDevices) {
            this.allowMobileDevices = allowMobileDevices;
            return this;
        }

        public Builder allowCards(Boolean allowCards) {
            this.allowCards = allowCards;
            return this;
        }

        public Builder allowSale(Boolean allowSale) {
            this.allowSale = allowSale;
            return this;
        }

        public Builder allowCash(Boolean allowCash) {
            this.allowCash = allowCash;
            return this;
        }

        public Builder allowCashback(Boolean allowCashback) {
            this.allowCashback = allowCashback;
            return this;
        }

        public Builder allowRefund(Boolean allowRefund) {
            this.allowRefund = allowRefund;
            return this;
        }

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

        public Builder onDeviceCvmTransactionLimit(Long onDeviceCvmTransactionLimit) {
            this.onDeviceCvmTransactionLimit = onDeviceCvmTransactionLimit;
            return this;
        }

        public Builder terminalFloorLimit(Long terminalFloorLimit) {
            this.terminalFloorLimit = terminalFloorLimit;
            return this;
        }

        /**
         * Each call creates a fresh instance, so build may be called repeatedly, with further
         * setter calls in between.
         */
        public AmountLimit build() {
            return new AmountLimit(this);
        }
    }
}
