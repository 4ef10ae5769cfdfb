/*
 * Carries the result of a payment operation back to callers: operation type, result code, message
 * and text, reference numbers, a sales count and an amount in hundredths. Fields start as zero or
 * empty strings and are filled through setters or the shortcut constructors, while dtCreate is
 * stamped at construction. toJsonString builds the JSON text by hand with String.format rather
 * than through a serializer.
 */
package ru.quaralix.paygate.database.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import ru.quaralix.paygate.sbp.abrussia.Common;

public class TransactionAnswer {

    private int id;
    private int operType = 0;
    private int code = 0;
    private String message = "";
    private String text = "";
    /**
     * Without this name Jackson would derive the key rrn from getRRN, so the annotation keeps the
     * upper-case RRN key.
     */
    @JsonProperty("RRN")
    private String RRN = "";
    private long voucherNo = 0;
    private String transactionID = "";
    private int salesCount = 0;
    private long totalAmount = 0;
    private String paygateVersion = "";


    public long getTotalAmount() {
        return totalAmount;
    }
    /**
     * Divides by 100.0 as a double and prints it with Double.toString, so 12345 becomes 123.45,
     * 100 becomes 1.0 and 5 becomes 0.05.
     */
    public String getFloatTotalAmount(){
        return String.valueOf(totalAmount / 100.0).replace(",", ".");
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPaygateVersion() {
        return paygateVersion;
    }

    public void setPaygateVersion(String paygateVersion) {
        this.paygateVersion = paygateVersion;
    }

    /**
     * A null ID is reported as an empty string, so toJsonString writes an empty value instead of
     * the text null.
     */
    public String getTransactionID() {
        return this.transactionID == null ? "" : this.transactionID;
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

    public void setText(String text) {
        this.text = text;
    }

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public long getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(long voucherNo) {
        this.voucherNo = voucherNo;
    }

    public TransactionAnswer() {

    }

    /**
     * Each shortcut constructor sets only the named fields, and every other field keeps its
     * initial zero or empty value.
     */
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
     * Returns an empty string for null or empty input. Otherwise it puts a backslash before each
     * double quote, so a"b becomes a\"b and cannot close the JSON string early.
     */
    private String getEscaped(String value) {
        if (value == null || value.equals(null) || value.isEmpty())
            return "";
        return value.replaceAll("\"", "\\\\\"");
    }

    //create date ISO8601
    public String dtCreate = Common.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss");

    public String getDtCreate() {
        return dtCreate;
    }

    public void setDtCreate(String dtCreate) {
        this.dtCreate = dtCreate;
    }

    /**
     * Writes the keys in a fixed order. operType, code, voucherNo and salesCount are bare
     * integers, and totalAmount is the unquoted decimal from getFloatTotalAmount. The rest are
     * quoted strings, and only message and text pass through getEscaped.
     */
    public String toJsonString() {
        String format = "{\"operType\": %d," +
                "\"code\": %d, " +
                "\"message\":\"%s\", " +
                "\"text\":\"%s\", " +
                "\"voucherNo\": %d," +
                "\"RRN\": \"%s\"," +
                "\"transactionID\": \"%s\"," +
                "\"salesCount\":%d," +
                "\"totalAmount\":%s," +
                "\"dtCreate\": \"%s\"," +
                "\"paygateVersion\":\"%d\"}";
        // The arguments must match the placeholders by position and type, because String.format
        // throws IllegalFormatConversionException if, for example, a String meets %d.
        return String.format(format,
                getOperType(),
                getCode(),
                getEscaped(getMessage()),
                getEscaped(getText()),
                getVoucherNo(),
                getRRN(),
                getTransactionID(),
                getSalesCount(),
                getFloatTotalAmount(),
                getDtCreate(),
                33);
    }
}
