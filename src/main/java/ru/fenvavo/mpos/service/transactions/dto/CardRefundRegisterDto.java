/*
 * Carries the fields of a refund register request, made through the nested Builder since the
 * constructor is protected. The caller fills what it knows, build() copies each value into a final
 * field without any checks, and the values are read back through getters. Two pairs of counters
 * meet here: the original pair names the refunded operation, the other pair the refund itself;
 * swapping them compiles because all four are Integer.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

/**
 * Data of a refund register request of any money type: the operation refunded (its day and number), the amount and the reader, if any.
 */
public class CardRefundRegisterDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * Counters of this refund; Integer, so null when not set.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Primitive long, so an unset amount is 0 rather than null, unlike the Integer counters;
     * nothing here converts or checks its units.
     */
    private final long transactionAmount;
    /**
     * Day and number of the refunded operation; both are null when the Builder never set them.
     */
    private final Integer originalOperationalDayNumber;
    private final Integer originalTransactionNumber;
    private final Currency transactionCurrency;
    /**
     * The DTO is used for every money type, and none of the reader fields below is required, so a
     * refund without a reader leaves them null.
     */
    private final TransactionMoneyType transactionMoneyType;
    /**
     * Coordinates, phone time and gmt are free-form strings; no parsing or format check happens
     * here.
     */
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    /**
     * Boxed Integer, so null when unset, unlike transactionAmount, which cannot be null.
     */
    private final Integer mobileTerminalId;
    private final String cardReaderNumber;
    /**
     * Plain strings, stored as given and null when unset.
     */
    private final String terminalSerialNumber;
    private final String terminalType;
    private final IdentityCodeType identityCodeType;

    /**
     * Copies each Builder field one by one; a field added to the Builder but not copied here stays
     * null in every built object.
     */
    protected CardRefundRegisterDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionAmount = builder.transactionAmount;
        originalOperationalDayNumber = builder.originalOperationalDayNumber;
        originalTransactionNumber = builder.originalTransactionNumber;
        transactionCurrency = builder.transactionCurrency;
        transactionMoneyType = builder.transactionMoneyType;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        mobileTerminalId = builder.mobileTerminalId;
        cardReaderNumber = builder.cardReaderNumber;
        terminalSerialNumber = builder.terminalSerialNumber;
        terminalType = builder.terminalType;
        identityCodeType = builder.identityCodeType;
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

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getGmt() {
        return gmt;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getTerminalSerialNumber() {
        return terminalSerialNumber;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    /**
     * One setter per field; setters can run in any order, a repeated call keeps the last value,
     * and build() may be called again to get another object with the same values.
     */
    public static class Builder {
        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private long transactionAmount;
        private Integer originalOperationalDayNumber;
        private Integer originalTransactionNumber;
        private Currency transactionCurrency;
        private TransactionMoneyType transactionMoneyType;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private Integer mobileTerminalId;
        private String cardReaderNumber;
        private String terminalSerialNumber;
        private String terminalType;
        private IdentityCodeType identityCodeType;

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

        /**
         * Takes a primitive long, so passing a null Long here throws NullPointerException on
         * unboxing.
         */
        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder originalOperationalDayNumber(Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public Builder originalTransactionNumber(Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        public Builder transactionMoneyType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder terminalSerialNumber(String terminalSerialNumber) {
            this.terminalSerialNumber = terminalSerialNumber;
            return this;
        }

        public Builder terminalType(String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder identityCodeType(IdentityCodeType identityCodeType) {
            this.identityCodeType = identityCodeType;
            return this;
        }

        /**
         * Performs no validation, so any field left unset is null in the result, or 0 for the
         * amount.
         */
        public CardRefundRegisterDto build() {
            return new CardRefundRegisterDto(this);
        }
    }
}
