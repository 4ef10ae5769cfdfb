/*
 * Represents the fixed-width header of a TPTP message in both directions. The seven-argument
 * constructor fills a header for sending with the current date and time, default flags and a blank
 * response code. toByteArray then turns the concatenation built by toString into ASCII bytes. The
 * byte-array constructor reads a response instead. It takes only the device type, transmission
 * number, terminal ID, transaction code and response code from fixed offsets, and records a header
 * length of 49 so the caller knows where the body starts.
 */
package ru.quaralix.paygate.sbp.abrussia.protocol;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import ru.quaralix.paygate.sbp.abrussia.Common;

public class TPTP_Header {
    String deviceType;
    String transmissionNumber;
    String terminalID;
    String employeeID;
    String currentDate;
    String currentTime;
    String messageType;
    String messageSubType;
    String transactionCode;
    String processingFlag1;
    String processingFlag2;
    String processingFlag3;
    String responseCode;
    String retailerName;
    /**
     * Stays 0 for headers built for sending; only the parsing constructor sets it, to 49.
     */
    private int headerLength = 0;

    public int getHeaderLength() {
        return headerLength;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    /**
     * The terminal ID, employee ID and retailer name are padded with spaces by their setters, so a
     * terminal ID of "T1" becomes "T1" followed by 14 spaces. A longer value is kept whole and
     * moves every field after it.
     */
    public TPTP_Header(final String transmissionNumber, final String terminalID, final String employeeID, final String messageType, final String messageSubType, final String transactionCode, final String retailerName){
        setDeviceType("9.");
        setTransmissionNumber(transmissionNumber);
        setTerminalID(terminalID);
        setEmployeeID(employeeID);
        setMessageType(messageType);
        setMessageSubType(messageSubType);
        setTransactionCode(transactionCode);
        setCurrentDate(Common.getCurrentDate("yyMMdd"));
        setCurrentTime(Common.getCurrentDate("HHmmss"));
        setProcessingFlag1("0");
        setProcessingFlag2("0");
        setProcessingFlag3("0");
        // Three spaces fill the response-code slot of an outgoing header, and
        // getResponseDescription maps them to an empty string.
        setResponseCode("   ");
        setRetailerName(retailerName);
    }

    /**
     * The buffer must hold at least 49 bytes, or System.arraycopy throws
     * ArrayIndexOutOfBoundsException. The offsets follow the outgoing layout moved by one leading
     * byte: the transaction code starts at 40 in an outgoing header (2+2+16+6+6+6+1+1) and is read
     * here at 41, and the response code is read at 46. Employee ID, date, time, message type,
     * subtype, flags and retailer name are not read and stay null.
     */
    public TPTP_Header(final byte[] content){
        byte[] tempBufForDeviceType = new byte[2];
        System.arraycopy(content, 1, tempBufForDeviceType, 0, tempBufForDeviceType.length);
        setDeviceType(new String(tempBufForDeviceType, StandardCharsets.UTF_8));

        byte[] tempBufForTransmissionNumber = new byte[2];
        System.arraycopy(content, 3, tempBufForTransmissionNumber, 0, tempBufForTransmissionNumber.length);
        setTransmissionNumber(new String(tempBufForTransmissionNumber, StandardCharsets.UTF_8));

        byte[] tempBufForTerminalID = new byte[16];
        System.arraycopy(content, 5, tempBufForTerminalID, 0, tempBufForTerminalID.length);
        setTerminalID(new String(tempBufForTerminalID, StandardCharsets.UTF_8));

        byte[] tempBufForTransactionCode = new byte[2];
        System.arraycopy(content, 41, tempBufForTransactionCode, 0, tempBufForTransactionCode.length);
        setTransactionCode(new String(tempBufForTransactionCode, StandardCharsets.UTF_8));

        byte[] tempBufForResponseCode = new byte[3];
        System.arraycopy(content, 46, tempBufForResponseCode, 0, tempBufForResponseCode.length);
        // 49 is one leading byte plus the 48 characters of an outgoing header:
        // 2+2+16+6+6+6+1+1+2+1+1+1+3.
        setHeaderLength(49);//49 - fixed TPTP Header for Response, hardcoded
        setResponseCode(new String(tempBufForResponseCode, StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        // The fields are joined in wire order with no separators, so each one must have its exact
        // width. On a parsed header, each field that was not read is appended as the text "null".
        return new StringBuilder(getDeviceType()).append(getTransmissionNumber()).append(getTerminalID()).append(getEmployeeID()).append(getCurrentDate()).append(getCurrentTime()).append(getMessageType()).append(getMessageSubType()).append(getTransactionCode()).append(getProcessingFlag1()).append(getProcessingFlag2()).append(getProcessingFlag3()).append(getResponseCode()).toString();
    }

    public byte[] toByteArray(){
        // String.getBytes replaces any character outside ASCII, such as a Cyrillic letter, with
        // '?', which keeps one byte per character.
        return this.toString().getBytes(Charset.forName("ASCII"));
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTransmissionNumber() {
        return transmissionNumber;
    }

    public void setTransmissionNumber(String transNumber) {
        this.transmissionNumber = transNumber;
    }

    public String getTerminalID() {
        return terminalID;
    }

    /**
     * Pads the value on the right with spaces up to destSize and never truncates. The loop bound
     * is computed from source, which does not change, so exactly destSize minus its length spaces
     * are added. A null source throws NullPointerException from the StringBuilder constructor.
     */
    private String appendRightSpacesIfNeed(String source, int destSize){
        StringBuilder sb = new StringBuilder(source);

        if(source.length() < destSize) {
            for(int i = 0; i < destSize - source.length(); ++i)
                sb.append(" ");
        }
        return sb.toString();
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = appendRightSpacesIfNeed(terminalID, 16);
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = appendRightSpacesIfNeed(employeeID, 6);
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageSubType() {
        return messageSubType;
    }

    public void setMessageSubType(String messageSubType) {
        this.messageSubType = messageSubType;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getProcessingFlag1() {
        return processingFlag1;
    }

    public void setProcessingFlag1(String processingFlag1) {
        this.processingFlag1 = processingFlag1;
    }

    public String getProcessingFlag2() {
        return processingFlag2;
    }

    public void setProcessingFlag2(String processingFlag2) {
        this.processingFlag2 = processingFlag2;
    }

    public String getProcessingFlag3() {
        return processingFlag3;
    }

    public void setProcessingFlag3(String processingFlag3) {
        this.processingFlag3 = processingFlag3;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Returns an empty string for any code not listed, including the three spaces of an outgoing
     * header. A null response code makes the string switch throw NullPointerException.
     */
    public String getResponseDescription() {
        String description = "";

        switch(responseCode){
            case "001":
                description = "Все хорошо!";//All are ok!
                break;
            case "050":
                description = "Финансовую операцию выполнить не удалось";
                break;
            case "055":
                description = "Транзакция имеет некорректные атрибуты или данная операция на данном терминале не разрешена";
                break;
            case "056":
                description = "Запрашиваемая операция не поддерживается хостом";
                break;
            case "069":
                description = "Неверный формат сообщения (не хватает полей транзакции или поле неправильно заполнено)";
                break;
            case "074":
                description = "Невозможно авторизовать";
                break;
            case "820":
                description = "Неправильный идентификатор терминала";
                break;
            case "800":
                description = "Ошибка формата";
                break;
            default:
                break;
        }

        return description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        // Stored padded to 15 characters, but toString does not include it, so it is not part of
        // the bytes from toByteArray.
        this.retailerName = appendRightSpacesIfNeed(retailerName, 15);
    }
}
