/*
 * Holds the host's list of operations in the shape Gson reads and writes. The outer Trans wraps
 * the "Trn" array, and each Trn is one operation with its counters, type and status, amounts,
 * card, authorization, merchant, contact and MAC data. Each JSON key comes from @SerializedName,
 * so renaming a Java field leaves the wire format unchanged. Every field is marked @Expose, so all
 * of them still take part when Gson is built to require that annotation. Every field is a boxed or
 * reference type, so a key the host leaves out stays null rather than turning into zero or false.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;

/**
 * The "Trans" block of an operations list, details or report answer: one "Trn" entry per
 * operation.
 */
public class Trans {

    /**
     * Gson sets this field by reflection. With no key in the answer it stays null, so callers must
     * check before iterating.
     */
    @Expose
    @SerializedName("Trn")
    private List<Trn> trn;

    /**
     * Gson uses this constructor when it builds the object from JSON. trn stays null until the
     * field is read.
     */
    public Trans() {
    }

    /**
     * Builds a block in code, storing the given list reference as it is.
     */
    public Trans(List<Trn> trn) {
        this.trn = trn;
    }

    /**
     * Returns the stored list itself, so changes made through it change this block. It may be
     * null.
     */
    public List<Trn> getTrn() {
        return trn;
    }

    /**
     * One operation as the host sends it.
     */
    public static class Trn {

        /**
         * Operational day number. Together with TransNum it identifies the operation.
         */
        @Expose
        @SerializedName("OperDayNum")
        private Integer operationalDayNumber;

        @Expose
        @SerializedName("TransNum")
        private Integer transactionNumber;

        /**
         * Read from the "Rgid" key and kept as an Integer, so a missing key gives null.
         */
        @Expose
        @SerializedName("Rgid")
        private Integer mobileTerminalId;

        /**
         * Type and status are kept as raw strings rather than enums. Whatever code the host sends
         * is therefore kept as it is, instead of failing or turning into null.
         */
        @Expose
        @SerializedName("Type")
        private String transactionType;

        @Expose
        @SerializedName("Status")
        private String operationStatus;

        /**
         * Nested value read with PIDataType's own Gson mapping.
         */
        @Expose
        @SerializedName("PIType")
        private PIDataType piDataType;

        /**
         * Amounts are boxed Longs. An absent key gives null, and unboxing that null throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("TransAmount")
        private Long amount;

        /**
         * Read from its own key "AmountToRefund", separately from TransAmount. Nothing here
         * relates the two values.
         */
        @Expose
        @SerializedName("AmountToRefund")
        private Long amountAvailableToBeRefunded;

        /**
         * A string keeps a three-digit code such as "036" intact, where a number would drop the
         * leading zero.
         */
        @Expose
        @SerializedName("CodeVal")
        private String currency3DigitCode;

        /**
         * Stored exactly as received, and this class masks nothing itself.
         */
        @Expose
        @SerializedName("PAN")
        private String maskedPan;

        @Expose
        @SerializedName("CardType")
        private String cardType;

        @Expose
        @SerializedName("CardHolder")
        private String cardHolderName;

        @Expose
        @SerializedName("RRN")
        private String rrn;

        @Expose
        @SerializedName("AuthCode")
        private String authorizationCode;

        /**
         * The host sends a combined "DateAndTime" string and separate "TransDate" and "TransTime"
         * strings. All three are kept unparsed, so their format is whatever the host sent.
         */
        @Expose
        @SerializedName("DateAndTime")
        private String date;

        @Expose
        @SerializedName("TransDate")
        private String transactionDate;

        @Expose
        @SerializedName("TransTime")
        private String transactionTime;

        /**
         * Kept unparsed as the host's "Check" string.
         */
        @Expose
        @SerializedName("Check")
        private String check;

        /**
         * Terminal and merchant data come with each operation, so entries in one list can carry
         * different merchants.
         */
        @Expose
        @SerializedName("ExternalTerminalId")
        private String externalTerminalId;

        @Expose
        @SerializedName("ExternalMerchantId")
        private String externalMerchantId;

        @Expose
        @SerializedName("MerchantName")
        private String externalMerchantName;

        @Expose
        @SerializedName("Address")
        private String externalMerchantAddress;

        /**
         * The "INN" key is stored under the name printerInn.
         */
        @Expose
        @SerializedName("INN")
        private String printerInn;

        @Expose
        @SerializedName("Email")
        private String email;

        @Expose
        @SerializedName("Phone")
        private String phone;

        /**
         * Nested object read with MacData's own mapping. It stays null when the key is absent.
         */
        @Expose
        @SerializedName("MacData")
        private MacData macDataContainer;

        /**
         * The accessors that follow neither validate nor convert. A value set here is what Gson
         * writes back under its key.
         */
        public Integer getOperationalDayNumber() {
            return operationalDayNumber;
        }

        public void setOperationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
        }

        public Integer getTransactionNumber() {
            return transactionNumber;
        }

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

        public String getOperationStatus() {
            return operationStatus;
        }

        public void setOperationStatus(String operationStatus) {
            this.operationStatus = operationStatus;
        }

        public PIDataType getPiDataType() {
            return piDataType;
        }

        public void setPiDataType(PIDataType piDataType) {
            this.piDataType = piDataType;
        }

        /**
         * Returns null when the host sent no TransAmount.
         */
        public Long getAmount() {
            return amount;
        }

        public void setAmount(Long amount) {
            this.amount = amount;
        }

        /**
         * Returns null when the answer had no "AmountToRefund".
         */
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

        /**
         * Returns the "DateAndTime" text, not a parsed date.
         */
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

        /**
         * Returns the nested object itself, not a copy.
         */
        public MacData getMacDataContainer() {
            return macDataContainer;
        }

        public void setMacDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
        }
    }
}
