// Stand-in for the Red card reader library (ru.fenvavo.redlib): the transaction a card read starts.
package ru.fenvavo.redlib.data;

public class TransactionData {

    private String amount;
    private String currency;
    private String countryCode;
    /** EMV transaction type (tag 9C). */
    private String transactionType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
