/*
 * Immutable input to ExternalPinFormProvider, carrying the same four values as EnterPinDto; the
 * provider copies them across one by one. A chained Builder gathers them, and build passes the
 * builder to the private constructor, so the fields never change afterwards. Values that were
 * never set stay null.
 */
package ru.fenvavo.mpos.service.hardware.pin;

public class ExternalEnterPinFormData {

    private final String transactionAmount;
    private final String currencyCode;
    /**
     * Shares the array reference from the builder; neither the constructor nor the getter copies
     * it.
     */
    private final byte[] pinLengths;
    /**
     * Boxed, so an unset timeout is null and reaches the request as null.
     */
    private final Integer timeout;

    private ExternalEnterPinFormData(final Builder builder) {
        transactionAmount = builder.transactionAmount;
        currencyCode = builder.currencyCode;
        pinLengths = builder.pinLengths;
        timeout = builder.timeout;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public byte[] getPinLengths() {
        return pinLengths;
    }

    public Integer getTimeout() {
        return timeout;
    }


    public static class Builder {
        private String transactionAmount;
        private String currencyCode;
        private byte[] pinLengths;
        private Integer timeout;

        public Builder transactionAmount(final String transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currencyCode(final String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder pinLengths(final byte[] pinLengths) {
            this.pinLengths = pinLengths;
            return this;
        }

        public Builder timeout(final Integer enterPinTimeout) {
            this.timeout = enterPinTimeout;
            return this;
        }

        /**
         * Can be called more than once; each call captures the builder's current values.
         */
        public ExternalEnterPinFormData build() {
            return new ExternalEnterPinFormData(this);
        }
    }
}
