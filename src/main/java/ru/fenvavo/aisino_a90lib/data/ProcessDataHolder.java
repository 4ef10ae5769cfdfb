/*
 * Holds the values gathered for one card transaction as plain mutable fields, each with a getter
 * and setter and no checks, so any caller can read or overwrite any value at any time. Until they
 * are set, reference fields stay null, amount stays 0 and pinpad stays false. cleanData resets
 * most of the per-transaction state between runs but not every field, so the order in which the
 * holder is filled and cleared decides what a later read sees.
 */
package ru.fenvavo.aisino_a90lib.data;

import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.CustomizeKeyboardCallback;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class ProcessDataHolder {

    private MacData macData;
    private String externalTerminalId;
    /**
     * A plain long with no range check, so zero or a negative value is stored as given. cleanData
     * does not reset it, so it keeps the last amount set.
     */
    private long amount;
    private TransactionType transactionType;
    private ContactlessData contactlessData;
    private CardInteractionType cardInteractionType;
    /**
     * A primitive flag that is false by default and false again after cleanData. Unlike the
     * reference fields, it can never read as unset.
     */
    private boolean pinpad;
    /**
     * cleanData does not touch this field, so it keeps its value across a reset, as do amount,
     * terminalCapabilities, currencyCode and transactionCategoryCode.
     */
    private String maskedPan;
    private DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    private CustomizeKeyboardCallback customizeKeyboardCallback;
    private String terminalCapabilities;
    private String currencyCode;
    private String transactionCategoryCode;
    private EncryptedHashesContainer encryptedHashesContainer;
    private Configuration configuration;

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    public void setDataForWorkingKeyEncryption(final DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public void setPinpad(final boolean pinpad) {
        this.pinpad = pinpad;
    }


    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(final String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTransactionCategoryCode() {
        return transactionCategoryCode;
    }

    public void setTransactionCategoryCode(final String transactionCategoryCode) {
        this.transactionCategoryCode = transactionCategoryCode;
    }

    public void setContactlessData(final ContactlessData contactlessData) {
        this.contactlessData = contactlessData;
    }

    public ContactlessData getContactlessData() {
        return contactlessData;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(final String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(final long amount) {
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(final TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public void setCardInteractionType(final CardInteractionType cardInteractionType) {
        this.cardInteractionType = cardInteractionType;
    }

    public MacData getMacData() {
        return macData;
    }

    public void setMacData(MacData macData) {
        this.macData = macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public CustomizeKeyboardCallback getCustomizeKeyboardCallback() {
        return customizeKeyboardCallback;
    }

    public void setCustomizeKeyboardCallback(final CustomizeKeyboardCallback customizeKeyboardCallback) {
        this.customizeKeyboardCallback = customizeKeyboardCallback;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(final Configuration configuration) {
        this.configuration = configuration;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    /**
     * Sets ten fields back to their defaults: nine references to null and pinpad to false. A
     * caller that reuses the holder and reads amount, maskedPan, terminalCapabilities,
     * currencyCode or transactionCategoryCode before setting them gets the previous transaction's
     * values.
     */
    public void cleanData() {
        transactionType = null;
        cardInteractionType = null;
        contactlessData = null;
        macData = null;
        externalTerminalId = null;
        pinpad = false;
        dataForWorkingKeyEncryption = null;
        // After this, getCustomizeKeyboardCallback and getConfiguration return null until they are
        // set again, so code that reads them after a reset must set them first.
        customizeKeyboardCallback = null;
        configuration = null;
        encryptedHashesContainer = null;
    }

}
