/*
 * Carries the fields of a confirm request, made through the nested Builder since the constructor
 * is protected. The caller sets what it has, build() copies each value into a final field with no
 * checks, and the values are read through getters. The fields fall into groups: the session, the
 * operation's day and number, the customer's contacts and signature, the card data, the host's
 * answer and receipts, plus a payment URL and PIData. Since none is required, any group the caller
 * skips stays null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Data of a confirm request sent after the host approved an operation: the customer's contacts and signature and the operation's card and authorization fields.
 */
public class ConfirmDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * Day and number of the confirmed operation, boxed so they are null when not set.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Customer's phone and email, independent of each other; either or both may be null.
     */
    private final String phone;
    private final String email;
    /**
     * Signature kept as a String; no encoding or length is checked here.
     */
    private final String signature;
    /**
     * Two views of how the card was used: cardMethod is a free string while cardEntryType is a
     * CardTransType, and nothing here keeps them in step.
     */
    private final String cardMethod;
    private final CardTransType cardEntryType;
    private final String cardHolderName;
    private final String expiryDate;
    /**
     * rrn, pan, receipt number, authorization code, terminal id and serial number are plain
     * strings stored as given.
     */
    private final String rrn;
    private final String pan;
    private final String receiptNumber;
    private final String authorizationCode;
    private final String terminalId;
    private final String serialNumber;
    /**
     * Kept as a String, so a code such as "05" keeps its leading zero.
     */
    private final String hostResponseCode;
    /**
     * Receipt text from the terminal, passed through unchanged.
     */
    private final String terminalReceipt;
    /**
     * Boxed Boolean with three states: true, false, or null when the Builder never set it;
     * unboxing the null case throws NullPointerException.
     */
    private final Boolean pinEntered;
    /**
     * Plain string, not parsed or checked as a URL here.
     */
    private final String paymentUrl;
    /**
     * PIData object held by reference as given; null when not set.
     */
    private final PIData piData;

    /**
     * Copies each Builder field one by one; a Builder field left out here would stay null in every
     * built ConfirmDto.
     */
    protected ConfirmDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        phone = builder.phone;
        email = builder.email;
        signature = builder.signature;
        cardMethod = builder.cardMethod;
        cardEntryType = builder.cardEntryType;
        cardHolderName = builder.cardHolderName;
        expiryDate = builder.expiryDate;
        rrn = builder.rrn;
        pan = builder.pan;
        receiptNumber = builder.receiptNumber;
        authorizationCode = builder.authorizationCode;
        terminalId = builder.terminalId;
        serialNumber = builder.serialNumber;
        hostResponseCode = builder.hostResponseCode;
        terminalReceipt = builder.terminalReceipt;
        pinEntered = builder.pinEntered;
        paymentUrl = builder.paymentUrl;
        piData = builder.piData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getSignature() {
        return signature;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public CardTransType getCardEntryType() {
        return cardEntryType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getRrn() {
        return rrn;
    }

    public String getPan() {
        return pan;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public Boolean getPinEntered() {
        return pinEntered;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public PIData getPiData() {
        return piData;
    }

    /**
     * One setter per field; setters can run in any order, repeated calls keep the last value, and
     * build() can be called again for another object with the same values.
     */
    public static class Builder {
        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private String phone;
        private String email;
        private String signature;
        private String cardMethod;
        private CardTransType cardEntryType;
        private String cardHolderName;
        private String expiryDate;
        private String rrn;
        private String pan;
        private String receiptNumber;
        private String authorizationCode;
        private String terminalId;
        private String serialNumber;
        private String hostResponseCode;
        private String terminalReceipt;
        private Boolean pinEntered;
        private String paymentUrl;
        private PIData piData;

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder cardEntryType(CardTransType cardEntryType) {
            this.cardEntryType = cardEntryType;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        /**
         * Accepts a Boolean, so null is accepted and stored as is.
         */
        public Builder pinEntered(Boolean pinEntered) {
            this.pinEntered = pinEntered;
            return this;
        }

        public Builder paymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
            return this;
        }

        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        /**
         * No validation: any field never set is null in the result.
         */
        public ConfirmDto build() {
            return new ConfirmDto(this);
        }
    }
}
