/*
 * Builds an unchangeable set of request values through a chained builder. Callers set any subset
 * of fields on FinalRequestDto.Builder, then build() passes the builder to the protected
 * constructor, which copies every value into a final field that a plain getter reads back. No
 * field is validated or required. Any reference field never set reaches the object as null, and
 * the primitives pinEntered and transactionAmount reach it as false and 0. The builder stays
 * usable after build(), and later setter calls do not change objects already built, except through
 * shared mutable references such as the tidArray list.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;
import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;

/**
 * Data of the final request that tells the host how the card reader completed an approved operation (its TLV, receipt and authorization fields).
 */
public class FinalRequestDto extends DataTransferObject {

    /**
     * Each field is final and assigned only in the constructor, so its value is fixed for the life
     * of the object.
     */
    private final String login;
    private final String session;
    /**
     * Boxed Integer, as is operationalDayNumber below, so null means the builder never received a
     * value, which differs from zero.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final String cardHolderName;
    private final String rrn;
    private final String expiryDate;
    /**
     * Stored exactly as passed to the builder; no masking, trimming or format check is applied
     * here.
     */
    private final String pan;
    private final String hostResponseCode;
    private final String serialNumber;
    /**
     * Primitive, so a builder that never calls pinEntered yields false, which cannot be told apart
     * from an explicit false.
     */
    private final boolean pinEntered;
    private final String outcomeCvm;
    private final String terminalReceipt;
    private final CardTransType cardEntryType;
    private final String terminalId;
    private final String authorizationCode;
    private final String receiptNumber;
    private final String cardMethod;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    /**
     * Primitive long, taken over with no unit conversion. Left unset it is 0, which the object
     * cannot tell apart from a real zero amount.
     */
    private final long transactionAmount;
    /**
     * Plain string: nothing here checks that it has three digits or that it agrees with any other
     * field.
     */
    private final String currency3DigitCode;
    private final CardReaderType readerType;
    private final String trackData;
    /**
     * Set by its own builder call, and nothing ties it to the actual length of trackData.
     */
    private final Integer trackLength;
    private final String tlv;
    private final String cardReaderNumber;
    private final String firmwareVersion;
    /**
     * Kept beside macDataContainer as a separate value. The builder sets each on its own and keeps
     * no link between the string and the container.
     */
    private final String macData;
    private final MacData macDataContainer;
    private final String ewk;
    private final VendorData vendorData;
    private final String pinBlock;
    private final String keySerialNumber;
    private final String discretionaryData;
    /**
     * Boxed Boolean with three states: true, false, and null when the builder never set it.
     * Unboxing it directly throws NullPointerException in the null case.
     */
    private final Boolean fallbackOperation;
    private final String status;
    /**
     * The list reference is kept as given, not copied. Later changes to that list by whoever holds
     * it show through getTidArray, and final fixes only the reference, not the list contents.
     */
    private final List<String> tidArray;

    /**
     * Protected, so code outside this package and its subclasses can create an instance only
     * through Builder.build(). The constructor reads the builder's private fields directly, which
     * Java allows because Builder is nested in this class. Each value is copied once, so the
     * object keeps the builder's state as it was at this call.
     */
    protected FinalRequestDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        cardHolderName = builder.cardHolderName;
        rrn = builder.rrn;
        expiryDate = builder.expiryDate;
        pan = builder.pan;
        hostResponseCode = builder.hostResponseCode;
        serialNumber = builder.serialNumber;
        pinEntered = builder.pinEntered;
        outcomeCvm = builder.outcomeCvm;
        terminalReceipt = builder.terminalReceipt;
        cardEntryType = builder.cardEntryType;
        terminalId = builder.terminalId;
        authorizationCode = builder.authorizationCode;
        receiptNumber = builder.receiptNumber;
        cardMethod = builder.cardMethod;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        transactionAmount = builder.transactionAmount;
        currency3DigitCode = builder.currency3DigitCode;
        readerType = builder.readerType;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        cardReaderNumber = builder.cardReaderNumber;
        firmwareVersion = builder.firmwareVersion;
        macData = builder.macData;
        macDataContainer = builder.macDataContainer;
        ewk = builder.ewk;
        vendorData = builder.vendorData;
        pinBlock = builder.pinBlock;
        keySerialNumber = builder.keySerialNumber;
        discretionaryData = builder.discretionaryData;
        fallbackOperation = builder.fallbackOperation;
        status = builder.status;
        tidArray = builder.tidArray;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    /**
     * Returns null when the builder never set the number; unboxing to int without a check would
     * throw.
     */
    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getRrn() {
        return rrn;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPan() {
        return pan;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * False both when no PIN flag was set and when false was set explicitly.
     */
    public boolean isPinEntered() {
        return pinEntered;
    }

    public String getOutcomeCvm() {
        return outcomeCvm;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public CardTransType getCardEntryType() {
        return cardEntryType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getCardMethod() {
        return cardMethod;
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

    /**
     * Returns 0 when the builder never set an amount.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrency3DigitCode() {
        return currency3DigitCode;
    }

    public CardReaderType getReaderType() {
        return readerType;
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

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMacData() {
        return macData;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public String getEwk() {
        return ewk;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * May return null, so compare with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the same list instance passed to the builder, so callers share it with every other
     * holder of that list.
     */
    public List<String> getTidArray() {
        return tidArray;
    }

    /**
     * Mutable holder that mirrors every field of the outer class. Each setter stores its argument
     * and returns this, so calls chain in any order, and a repeated call overwrites the earlier
     * value. The builder has no synchronization and no required-field checks.
     */
    public static class Builder {
        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private String cardHolderName;
        private String rrn;
        private String expiryDate;
        private String pan;
        private String hostResponseCode;
        private String serialNumber;
        /**
         * Starts false, the value build() passes on when pinEntered is never called.
         */
        private boolean pinEntered;
        private String outcomeCvm;
        private String terminalReceipt;
        private CardTransType cardEntryType;
        private String terminalId;
        private String authorizationCode;
        private String receiptNumber;
        private String cardMethod;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        /**
         * Starts 0, the value build() passes on when transactionAmount is never called.
         */
        private long transactionAmount;
        private String currency3DigitCode;
        private CardReaderType readerType;
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String cardReaderNumber;
        private String firmwareVersion;
        private String macData;
        private MacData macDataContainer;
        private String ewk;
        private VendorData vendorData;
        private String pinBlock;
        private String keySerialNumber;
        private String discretionaryData;
        private Boolean fallbackOperation;
        private String status;
        private List<String> tidArray;

        /**
         * Like every setter here, this accepts null and stores it, which returns the field to its
         * unset state.
         */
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

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        /**
         * Takes a primitive, so it cannot clear the flag to an unset state; calling it with false
         * equals never calling it.
         */
        public Builder pinEntered(boolean pinEntered) {
            this.pinEntered = pinEntered;
            return this;
        }

        public Builder outcomeCvm(String outcomeCvm) {
            this.outcomeCvm = outcomeCvm;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        public Builder cardEntryType(CardTransType cardEntryType) {
            this.cardEntryType = cardEntryType;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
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

        /**
         * Stores the amount unchanged; negative values and any scale are passed through without
         * checks.
         */
        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currency3DigitCode(String currency3DigitCode) {
            this.currency3DigitCode = currency3DigitCode;
            return this;
        }

        public Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder macData(String macData) {
            this.macData = macData;
            return this;
        }

        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder vendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        public Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Accepts null, which stores the unset third state again.
         */
        public Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * Stores the reference itself; neither this method nor the constructor copies the list.
         */
        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        /**
         * Creates a new object from the builder's current state on each call. Two calls with no
         * change in between give two separate objects with equal fields that point to the same
         * referenced objects, which matters for the mutable tidArray list.
         */
        public FinalRequestDto build() {
            return new FinalRequestDto(this);
        }
    }
}
