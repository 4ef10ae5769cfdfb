/*
 * Holds every value a card refund carries as one object whose fields are all final, filled through
 * the nested Builder and read back only through getters. Callers set whichever fields apply on a
 * Builder, in any order, then call build, which passes the builder to the private constructor.
 * That constructor copies each builder field once, so the DTO's fields can't be reassigned
 * afterwards, though reference fields such as the MacData container still point at the same
 * objects the builder held. Nothing is validated: a field never set stays null, except the amount,
 * which stays 0.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

/**
 * Every field here has a same-named twin in Builder, so adding a field takes four edits: the
 * field, the builder field and its setter, the copy line in the constructor, and a getter.
 */
public class CardRefundDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * The transaction and day numbers are boxed Integers, so one never set on the builder reaches
     * its getter as null, not 0; unboxing it into an int throws NullPointerException.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final Integer originalTransactionNumber;
    private final Integer originalOperationalDayNumber;
    private final Integer lastSuccessfulTransactionNumber;
    /**
     * A primitive long, unlike the other numbers, so it can't be null: a builder whose
     * transactionAmount setter is never called yields 0 here, which can't be told apart from an
     * explicit zero.
     */
    private final long transactionAmount;
    private final String currencyCode;
    private final String trackData;
    private final Integer trackLength;
    private final String tlv;
    private final String outcomeCvm;
    private final String keySerialNumber;
    private final String pan;
    private final String expiryDate;
    private final String pinBlock;
    private final String pinToken;
    /**
     * Has three states, true, false and null when never set, so a caller must check for null
     * before using it as a plain boolean.
     */
    private final Boolean pinEntry;
    private final String cardReaderNumber;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final Integer mobileTerminalId;
    private final String cardMethod;
    /**
     * Filled by the builder method paymentType, not by a setter named after this field.
     */
    private final TransactionMoneyType transactionMoneyType;
    /**
     * Also three-state like pinEntry: null means the builder never set it.
     */
    private final Boolean fallbackOperation;
    private final String serialNumber;
    private final String firmwareVersion;
    private final CardReaderType readerType;
    private final String cardHolderName;
    private final String gmt;
    private final String discretionaryData;
    /**
     * Set through setPinKsn, the only builder setter with a set prefix, and kept apart from
     * keySerialNumber; the two are stored independently and neither is derived from the other.
     */
    private final String pinKsn;
    private final String mac;
    private final String ewk;
    /**
     * Held by reference: the DTO and whoever built it share one MacData instance.
     */
    private final MacData macDataContainer;

    /**
     * Private, so Builder.build is the only way to create an instance. Each line reads exactly one
     * builder field, so their order doesn't matter; a field left out here would stay null, or 0
     * for the amount, in every built DTO.
     */
    private CardRefundDto(final Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        originalTransactionNumber = builder.originalTransactionNumber;
        originalOperationalDayNumber = builder.originalOperationalDayNumber;
        lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
        transactionAmount = builder.transactionAmount;
        currencyCode = builder.currencyCode;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        outcomeCvm = builder.outcomeCvm;
        keySerialNumber = builder.keySerialNumber;
        pan = builder.pan;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        pinToken = builder.pinToken;
        pinEntry = builder.pinEntry;
        cardReaderNumber = builder.cardReaderNumber;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        mobileTerminalId = builder.mobileTerminalId;
        cardMethod = builder.cardMethod;
        transactionMoneyType = builder.transactionMoneyType;
        fallbackOperation = builder.fallbackOperation;
        serialNumber = builder.serialNumber;
        firmwareVersion = builder.firmwareVersion;
        readerType = builder.readerType;
        cardHolderName = builder.cardHolderName;
        gmt = builder.gmt;
        discretionaryData = builder.discretionaryData;
        pinKsn = builder.pinKsn;
        mac = builder.mac;
        ewk = builder.ewk;
        macDataContainer = builder.macDataContainer;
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

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    /**
     * Returns the primitive, so it yields 0 rather than null when the amount was never set.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTrackData() {
        return trackData;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public String getOutcomeCvm() {
        return outcomeCvm;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getPinToken() {
        return pinToken;
    }

    /**
     * Returns a Boolean, not a boolean, so a direct test such as if (dto.isPinEntry()) throws
     * NullPointerException when pinEntry was never set.
     */
    public Boolean isPinEntry() {
        return pinEntry;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    /**
     * Named after the field, while the matching builder method is paymentType.
     */
    public TransactionMoneyType getTransactionMoneyType() { return transactionMoneyType;  }

    /**
     * May return null for the same reason as isPinEntry.
     */
    public Boolean getFallbackOperation() { return fallbackOperation; }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getGmt() {
        return gmt;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    /**
     * Hands out the shared MacData instance itself, so changes made to it through this reference
     * are seen by every holder.
     */
    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    /**
     * A mutable collector with no synchronization. Each setter overwrites its field and returns
     * the same builder so calls chain. A builder can be reused: each build takes a snapshot of its
     * current values, and later setter calls don't change DTOs already built, apart from objects
     * held by reference.
     */
    public static class Builder {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer originalTransactionNumber;
        private Integer originalOperationalDayNumber;
        private Integer lastSuccessfulTransactionNumber;
        /**
         * Starts at 0, the default for a long, and that is what build passes on if the setter is
         * never called.
         */
        private long transactionAmount;
        private String currencyCode;
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String outcomeCvm;
        private String keySerialNumber;
        private String pan;
        private String expiryDate;
        private String pinBlock;
        private String pinToken;
        private Boolean pinEntry;
        private String cardReaderNumber;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private Integer mobileTerminalId;
        private String cardMethod;
        private TransactionMoneyType transactionMoneyType;
        private Boolean fallbackOperation;
        private String serialNumber;
        private String firmwareVersion;
        private CardReaderType readerType;
        private String cardHolderName;
        private String gmt;
        private String discretionaryData;
        private String pinKsn;
        private String mac;
        private String ewk;
        private MacData macDataContainer;

        /**
         * Each setter takes null and overwrites any earlier value; calling one twice keeps only
         * the last value.
         */
        public Builder login(final String login) {
            this.login = login;
            return this;
        }

        public Builder session(final String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(final Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(final Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder originalTransactionNumber(final Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public Builder originalOperationalDayNumber(final Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public Builder lastSuccessfulTransactionNumber(final Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        /**
         * No range check: a negative or zero amount is stored exactly as given.
         */
        public Builder transactionAmount(final long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currencyCode(final String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder trackData(final String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLength(final Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public Builder tlv(final String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder outcomeCvm(final String outcomeCvm) {
            this.outcomeCvm = outcomeCvm;
            return this;
        }

        public Builder keySerialNumber(final String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder pan(final String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(final String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder pinBlock(final String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder pinToken(final String pinToken) {
            this.pinToken = pinToken;
            return this;
        }

        public Builder pinEntry(final Boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public Builder cardReaderNumber(final String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder transactionCoordinates(final String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(final String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder mobileTerminalId(final Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public Builder cardMethod(final String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * The odd one out in naming: it fills transactionMoneyType, which the DTO returns from
         * getTransactionMoneyType.
         */
        public Builder paymentType(final TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder fallbackOperation(final Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public Builder serialNumber(final String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder firmwareVersion(final String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder readerType(final CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder gmt(final String gmt){
            this.gmt = gmt;
            return this;
        }

        public Builder cardHolderName(final String cardHolderName){
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder discretionaryData(final String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Named with a set prefix, unlike its neighbours, but it also returns this, so it chains
         * the same way.
         */
        public Builder setPinKsn(final String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        public Builder mac(final String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(final String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder macDataContainer(final MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new DTO. No field is required, so an
         * untouched builder yields a DTO whose fields are all null and whose amount is 0.
         */
        public CardRefundDto build() {
            return new CardRefundDto(this);
        }
    }
}
