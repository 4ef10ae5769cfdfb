/*
 * Mutable bean the caller fills with setters and reads back with getters. Nothing is validated,
 * and every field stays null until it is set.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Transaction context AIDs are written for: country, currency, operation and interface.
 */
public class ApplicationIdComponents {
    /**
     * Country and currency codes are kept exactly as given, with no format or length check.
     */
    private String countryCode;
    private String currencyCode;
    private TransactionType transactionType;
    /**
     * Besides null, this can hold UNKNOWN, which is a value the enum itself offers.
     */
    private ReaderTypeContact readerTypeContact;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContact getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }
}
