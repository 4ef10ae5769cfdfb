/*
 * Mutable holder for the inputs an application id is built for: country and currency codes as
 * plain strings, the transaction type and the contact or contactless interface. Every field starts
 * null and is filled by its own setter, so an instance may reach a consumer with any part still
 * unset. Nothing here checks the values.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * What application ids are written for: the transaction type, the country, the currency and the
 * reader's interface.
 */
public class ApplicationIdComponentsConv {

    /**
     * Country and currency codes are stored exactly as given, with no format or length check.
     */
    private String countryCode;
    private String currencyCode;
    private TransactionTypeConv transactionType;
    private ReaderTypeContactConv readerTypeContact;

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

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContactConv getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContactConv readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }
}
