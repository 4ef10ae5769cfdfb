// Stand-in for the WangPos reader library (m4bank.ru.wangposlib):
// the transaction a card read starts.
package m4bank.ru.wangposlib.dto;

import m4bank.ru.wangposlib.enums.TransactionTypeWangPos;

public class InputTransactionData {

    private String amount;
    private String currencyCode;
    private String countryCode;
    private TransactionTypeWangPos transactionType;
    private boolean contactless;
    private String terminalCapabilities;
    private String additionalTerminalCapabilities;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public TransactionTypeWangPos getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeWangPos transactionType) {
        this.transactionType = transactionType;
    }

    public boolean isContactless() {
        return contactless;
    }

    public void setContactless(boolean contactless) {
        this.contactless = contactless;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }
}
