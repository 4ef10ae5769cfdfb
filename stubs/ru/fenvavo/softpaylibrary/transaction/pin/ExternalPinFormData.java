// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// what a PIN form shown by the app is asked for.
package ru.fenvavo.softpaylibrary.transaction.pin;

public class ExternalPinFormData {

    public enum ResultType {
        SUCCESS,
        ERROR
    }

    private final String transactionAmount;
    private final String currencyCode;
    private final byte[] pinLengths;
    private final Integer timeout;

    public ExternalPinFormData(String transactionAmount, String currencyCode, byte[] pinLengths, Integer timeout) {
        this.transactionAmount = transactionAmount;
        this.currencyCode = currencyCode;
        this.pinLengths = pinLengths;
        this.timeout = timeout;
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
}
