/*
 * Holds the set of contactless amount limits for one currency code, all as strings. It is built
 * only through the nested Builder, which takes the four required values in its constructor and the
 * optional ones through chained setters. Built objects are immutable and Serializable.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so instances can be passed in a Bundle or stream as
 * they are.
 */
public class ContactlessLimit implements Serializable {
    private final String contactlessTransactionLimit;
    private final String cvmRequiredLimit;
    private final String contactlessFloorLimit;
    private final String odcvmTransactionLimit; //Optional
    private final String terminalFloorLimit; //Optional
    private final String currencyCode;
    private final String tag9F5A; //Optional

    /**
     * Private, so the only way to create an instance is Builder.build(), which copies the
     * builder's current values.
     */
    private ContactlessLimit(Builder builder) {
        this.contactlessTransactionLimit = builder.contactlessTransactionLimit;
        this.cvmRequiredLimit = builder.cvmRequiredLimit;
        this.contactlessFloorLimit = builder.contactlessFloorLimit;
        this.odcvmTransactionLimit = builder.odcvmTransactionLimit;
        this.terminalFloorLimit = builder.terminalFloorLimit;
        this.currencyCode = builder.currencyCode;
        this.tag9F5A = builder.tag9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getOdcvmTransactionLimit() {
        return odcvmTransactionLimit;
    }

    public String getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    public String getTag9F5A() {
        return tag9F5A;
    }

    @Override
    public String toString() {
        return "ContactlessLimit{" +
                ", contactlessTransactionLimit='" + contactlessTransactionLimit + '\'' +
                ", cvmRequiredLimit='" + cvmRequiredLimit + '\'' +
                ", contactlessFloorLimit='" + contactlessFloorLimit + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", odcvmTransactionLimit='" + odcvmTransactionLimit + '\'' +
                ", terminalFloorLimit='" + terminalFloorLimit + '\'' +
                '}';
    }

    public static class Builder {
        private String contactlessTransactionLimit;
        private String cvmRequiredLimit;
        private String contactlessFloorLimit;
        private String currencyCode;

        private String odcvmTransactionLimit;
        private String terminalFloorLimit;
        private String tag9F5A;

        /**
         * Requires the four main values; the ODCVM limit defaults to the contactless transaction
         * limit and the terminal floor limit to the contactless floor limit, while tag9F5A stays
         * null. Example: new Builder("100", "50", "0", "643").build() gives odcvmTransactionLimit
         * "100", terminalFloorLimit "0" and tag9F5A null.
         */
        public Builder(String contactlessTransactionLimit,
                       String cvmRequiredLimit,
                       String contactlessFloorLimit,
                       String currencyCode) {
            this.contactlessTransactionLimit = contactlessTransactionLimit;
            this.cvmRequiredLimit = cvmRequiredLimit;
            this.contactlessFloorLimit = contactlessFloorLimit;
            this.currencyCode = currencyCode;
            //default values for the optional limits
            this.odcvmTransactionLimit = contactlessTransactionLimit;
            this.terminalFloorLimit = contactlessFloorLimit;
        }

        /**
         * Replaces the default taken from contactlessTransactionLimit; passing null stores null
         * rather than restoring that default.
         */
        public Builder odcvmTransactionLimit(String odcvmTransactionLimit) {
            this.odcvmTransactionLimit = odcvmTransactionLimit;
            return this;
        }

        /**
         * Replaces the default taken from contactlessFloorLimit; returns the builder so calls can
         * be chained.
         */
        public Builder terminalFloorLimit(String terminalFloorLimit) {
            this.terminalFloorLimit = terminalFloorLimit;
            return this;
        }

        public Builder tag9F5A(String tag9F5A) {
            this.tag9F5A = tag9F5A;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's values at that moment, so one
         * builder can produce several limits with different optional values.
         */
        public ContactlessLimit build() {
            return new ContactlessLimit(this);
        }
    }


}
