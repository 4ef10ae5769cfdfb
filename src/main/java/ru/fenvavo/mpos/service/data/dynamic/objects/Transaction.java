/*
 * Carries one operation between the host's parsed answers and the caller as a plain mutable bean:
 * the no-argument constructor leaves it empty, setters fill it field by field, and getters read it
 * back. The only logic is in the day-number setter, which folds null into 0, and in toString.
 * Every other field is a reference type, so anything the host left out stays null. Being
 * Serializable, an instance can be written whole, which also requires the status, data type and
 * MAC types to be serializable.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

/**
 * One operation as the host lists it (operations list, details, reports): its numbers, type and
 * status, amount and currency, the card, the host's codes, and the merchant and terminal.
 */
public class Transaction implements Serializable {
    /**
     * Kept as a primitive, so it is 0 until set and can never be null; the setter below decides
     * how a null argument maps onto it.
     */
    private int operationalDayNumber;
    /**
     * Boxed, unlike the day number, so an unset transaction number stays null, and comparing two
     * of them with == compares references, not values.
     */
    private Integer transactionNumber;
    private Integer mobileTerminalId;
    /**
     * Kept as raw text rather than an enum, so any string, including a type no code here knows, is
     * accepted.
     */
    private String transactionType;
    private OperationStatus operationStatus;
    private PIDataType piDataType;
    /**
     * Boxed, so an amount never set stays null; unboxing it for arithmetic, as in amount + 1, then
     * throws NullPointerException.
     */
    private Long amount;
    /**
     * Follows the same null rule as amount and is set independently of it.
     */
    private Long amountAvailableToBeRefunded;
    /**
     * Held as text, so a code with a leading zero such as "051" keeps all three digits, which a
     * number type would drop.
     */
    private String currency3DigitCode;
    private String maskedPan;
    private String cardType;
    private String cardHolderName;
    private String rrn;
    private String authorizationCode;
    /**
     * The date and time fields are free text: nothing in this class parses or checks their format,
     * so they come back exactly as set.
     */
    private String date;
    private String transactionDate;
    private String transactionTime;
    private String check;
    private String externalTerminalId;
    private String externalMerchantId;
    private String externalMerchantName;
    private String externalMerchantAddress;
    private String printerInn;
    private String email;
    private String phone;
    /**
     * Set and read only through its own accessors; toString leaves it out.
     */
    private MacData macDataContainer;

    /**
     * Leaves every reference field null and the day number 0, so a fresh instance has no amount,
     * number or status until setters run.
     */
    public Transaction() {
    }

    /**
     * A number, not a box, so that comparing it with another day's number compares the values.
     */
    public int getOperationalDayNumber() {
        return operationalDayNumber;
    }

    /**
     * An absent day number is kept as 0.
     */
    public void setOperationalDayNumber(Integer operationalDayNumber) {
        // A plain assignment of a null Integer to the int field would throw NullPointerException
        // on unboxing, so null becomes 0; a day really numbered 0 then reads the same as a missing
        // one.
        this.operationalDayNumber = operationalDayNumber != null ? operationalDayNumber : 0;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * Stores the reference as given, null included, with no range or uniqueness check.
     */
    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    /**
     * Replaces the status without regard to the previous one; no order of status changes is
     * enforced here.
     */
    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public void setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
    }

    public Long getAmount() {
        return amount;
    }

    /**
     * Stores null or any value, negative included, as given.
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getAmountAvailableToBeRefunded() {
        return amountAvailableToBeRefunded;
    }

    public void setAmountAvailableToBeRefunded(Long amountAvailableToBeRefunded) {
        this.amountAvailableToBeRefunded = amountAvailableToBeRefunded;
    }

    public String getCurrency3DigitCode() {
        return currency3DigitCode;
    }

    public void setCurrency3DigitCode(String currency3DigitCode) {
        this.currency3DigitCode = currency3DigitCode;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public void setExternalMerchantId(String externalMerchantId) {
        this.externalMerchantId = externalMerchantId;
    }

    public String getExternalMerchantName() {
        return externalMerchantName;
    }

    public void setExternalMerchantName(String externalMerchantName) {
        this.externalMerchantName = externalMerchantName;
    }

    public String getExternalMerchantAddress() {
        return externalMerchantAddress;
    }

    public void setExternalMerchantAddress(String externalMerchantAddress) {
        this.externalMerchantAddress = externalMerchantAddress;
    }

    public String getPrinterInn() {
        return printerInn;
    }

    public void setPrinterInn(String printerInn) {
        this.printerInn = printerInn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public void setMacDataContainer(MacData macDataContainer) {
        this.macDataContainer = macDataContainer;
    }

    @Override
    public String toString() {
        // Builds one line by string concatenation, where null fields print as "null" and objects
        // print through their own toString; macDataContainer is the only field not included.
        return "Transaction{" +
                "operationalDayNumber=" + operationalDayNumber +
                ", transactionNumber=" + transactionNumber +
                ", mobileTerminalId=" + mobileTerminalId +
                ", transactionType=" + transactionType +
                ", operationStatus=" + operationStatus +
                ", piDataType=" + piDataType +
                ", amount=" + amount +
                ", amountAvailableToBeRefunded=" + amountAvailableToBeRefunded +
                ", currency3DigitCode=" + currency3DigitCode +
                ", maskedPan=" + maskedPan +
                ", cardType=" + cardType +
                ", cardHolderName=" + cardHolderName +
                ", rrn=" + rrn +
                ", authorizationCode=" + authorizationCode +
                ", date=" + date +
                ", transactionDate=" + transactionDate +
                ", transactionTime=" + transactionTime +
                ", check=" + check +
                ", externalTerminalId=" + externalTerminalId +
                ", externalMerchantId=" + externalMerchantId +
                ", externalMerchantName=" + externalMerchantName +
                ", externalMerchantAddress=" + externalMerchantAddress +
                ", printerInn=" + printerInn +
                ", email=" + email +
                ", phone=" + phone +
                '}';
    }
}
