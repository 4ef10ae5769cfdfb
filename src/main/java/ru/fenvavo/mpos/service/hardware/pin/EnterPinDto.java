/*
 * Immutable carrier of the parameters for requesting a PIN entry form: amount, currency code,
 * allowed PIN lengths and a timeout. Its Builder collects each value through chained setters.
 * build passes the builder to the private constructor, which copies the fields once. Values that
 * were never set stay null, and nothing is validated here.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class EnterPinDto extends DataTransferObject {

    private final String transactionAmount;
    private final String currencyCode;
    /**
     * Holds the same array reference the builder received; the getter returns that reference, not
     * a copy.
     */
    private final byte[] pinLengths;
    /**
     * Boxed, so an unset timeout stays null rather than zero.
     */
    private final Integer timeout;

    /**
     * Only the Builder can reach this constructor, so every instance comes from build.
     */
    private EnterPinDto(final Builder builder) {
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
         * Each call creates a new DTO from the builder's current values, so one builder can
         * produce several.
         */
        public EnterPinDto build() {
            return new EnterPinDto(this);
        }
    }
}
