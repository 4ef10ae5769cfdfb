/*
 * Carries the amount, currency code, allowed PIN lengths and timeout that an
 * ExternalPinFormProvider receives. Instances come only from the nested Builder, whose chained
 * setters collect values that build then hands to the private constructor.
 */
package ru.fenvavo.cardreaderlib.pin;

public class ExternalPinFormData {

    private final String transactionAmount;

    private final String currencyCode;

    private final byte[] pinLengths;

    /**
     * A boxed Integer, so it stays null when the builder's timeout was never set.
     */
    private Integer timeout;

    private ExternalPinFormData(final Builder builder) {
        this.transactionAmount = builder.transactionAmount;
        this.currencyCode = builder.currencyCode;
        this.pinLengths = builder.pinLengths;
        this.timeout = builder.timeout;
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
        return this.timeout;
    }

    /**
     * No setter is required and build checks nothing, so any field left unset is null in the
     * result; calling build again on the same builder yields another instance with the same
     * values.
     */
    public static class Builder {
        private String transactionAmount;

        private String currencyCode;

        private byte[] pinLengths;

        private Integer timeout;

        public Builder() {
            //Do nothing
        }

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

        public Builder timeout(final Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public ExternalPinFormData build() {
            return new ExternalPinFormData(this);
        }
    }
}
