/*
 * Holds the result of a payment gate operation: operation type, numeric code, message and text,
 * RRN, voucher number and transaction ID. Every value starts as zero or an empty string, and the
 * extra constructors overwrite only the code and/or message. toJsonString renders the object as a
 * hand-built JSON string, escaping quotes in message and text.
 */
package ru.quaralix.paygate.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TransactionAnswer {

    public int operType = 0;
    public int code = 0;
    public String message = "";
    public String text = "";
    /**
     * Jackson reads and writes this private field under the upper-case key RRN.
     */
    @JsonProperty("RRN")
    private String RRN  = "";
    public long  voucherNo = 0;
    private String transactionID = "";
    private String paygateVersion = "";

    public TransactionAnswer() {
    }

    public String getPaygateVersion() {
        return paygateVersion;
    }

    public void setPaygateVersion(String paygateVersion) {
        this.paygateVersion = paygateVersion;
    }

    public String getTransactionID() {
        // A null passed to setTransactionID reads back as an empty string, so toJsonString writes
        // an empty value instead of the word null.
        if (transactionID == null) return "";

        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {this.text = text;}

    public String getRRN() { return RRN; }

    public void setRRN(String rrn) { RRN = rrn; }

    public long getVoucherNo() { return  voucherNo; }

    public void setVoucherNo(long voucherNo) { this.voucherNo = voucherNo; }

    public TransactionAnswer(String message) {
        this();
        this.message = message;
    }
    public TransactionAnswer(int code) {
        this();
        this.code = code;
    }

    public TransactionAnswer(int code, String message) {
        this();

        this.code = code;
        this.message = message;
    }
    /**
     * Puts a backslash before each double quote so the value fits inside a JSON string, e.g. say
     * "hi" becomes say \"hi\"; null or empty input yields an empty string.
     */
    private String getEscaped(String value) {
        if (value == null || value.equals(null) || value.isEmpty()) return "";

        return value.replaceAll("\"", "\\\\\"");
    }

    /**
     * paygateVersion is filled from the constant 27 through %d inside quotes, so this key always
     * carries the string "27".
     */
    public String toJsonString(){
        return String.format("{\"operType\": %d," +
                        "\"code\": %d, \"message\":\"%s\", \"text\":\"%s\", \"voucherNo\": %d," +
                        "\"RRN\": \"%s\",\"transactionID\": \"%s\", \"paygateVersion\":\"%d\"}",
                getOperType(), getCode(), getEscaped(getMessage()), getEscaped(getText()),
                getVoucherNo(),
         getRRN(), getTransactionID(), 27);

    }
}
