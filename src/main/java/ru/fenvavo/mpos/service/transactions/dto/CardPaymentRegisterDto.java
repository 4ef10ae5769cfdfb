/*
 * Bundles the values collected for registering a card payment as one object: login and session,
 * transaction and operational day counters, amount and currency, card data from the reader such as
 * track data, TLV, PAN, expiry and PIN material, reader and phone details, host reply fields such
 * as RRN, host code and receipt, and fiscal details such as accounting subject, tax rate, vendor
 * and goods. Callers set any subset of values on the nested Builder and call build(), and the
 * private constructor copies each builder field across in one pass. After that the object exposes
 * only getters, so each field keeps its build-time value, while list contents stay shared with
 * whoever passed them.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * ДТО регистрации оплаты картой
 */
public class CardPaymentRegisterDto extends DataTransferObject {

    /**
     * Most fields are final and set only by the constructor; wrapper types such as Integer, Long
     * and Boolean stay null when the builder never set them, so an absent value shows up as null
     * rather than zero or false.
     */
    private final String login;
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final Integer lastSuccessfulTransactionNumber;
    private final Long transactionAmount;
    private final Boolean fallbackOperation;
    private final String currencyCode;
    private final String trackData;
    /**
     * trackLength is set independently of trackData and the code never derives one from the other,
     * so they agree only if the caller passes matching values.
     */
    private final Integer trackLength;
    private final String cardHolderName;
    private final String tlv;
    private final String outcomeCvm;
    private final String keySerialNumber;
    /**
     * Card fields such as pan, expiryDate, pinBlock and pinToken are plain strings stored exactly
     * as passed; nothing here checks their format or length.
     */
    private final String pan;
    private final String expiryDate;
    private final String pinBlock;
    private final String pinToken;
    /**
     * pinEntry is a primitive, so unlike the wrapper fields it has no absent state and defaults to
     * false.
     */
    private final boolean pinEntry;
    private final String cardReaderNumber;
    private final String firmwareVersion;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final String cardMethod;
    private final TransactionMoneyType transactionMoneyType;
    private final PIData piData;
    private final CardReaderType readerType;
    private final String serialNumber;
    private final String discretionaryData;
    private final String pinKsn;
    private final String terminalId;
    /**
     * These eight fields lack final, but they are private and written only in the constructor, so
     * they keep their build-time value just like the final ones.
     */
    private List<String> tidArray;
    private String rrn;
    private String hostCode;
    private String acd;
    private String receipt;
    private final String mac;
    private final String ewk;
    private final MacData macDataContainer;
    private String accountingSubject;
    private String taxRate;
    private VendorData vendorData;
    /**
     * goodsData holds the caller's list itself, not a copy: the constructor copies only the
     * reference, so later edits to that list appear through getGoodsData.
     */
    private final List<GoodsData> goodsData;

    /**
     * Copies every builder field one to one with no checks or defaults, so a missing login, PAN or
     * amount is stored as null and only surfaces when something reads it.
     */
    private CardPaymentRegisterDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
        transactionAmount = builder.transactionAmount;
        fallbackOperation = builder.fallbackOperation;
        currencyCode = builder.currencyCode;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        cardHolderName = builder.cardHolderName;
        tlv = builder.tlv;
        outcomeCvm = builder.outcomeCvm;
        keySerialNumber = builder.keySerialNumber;
        pan = builder.pan;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        pinToken = builder.pinToken;
        pinEntry = builder.pinEntry;
        cardReaderNumber = builder.cardReaderNumber;
        firmwareVersion = builder.firmwareVersion;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        cardMethod = builder.cardMethod;
        transactionMoneyType = builder.transactionMoneyType;
        piData = builder.piData;
        readerType = builder.readerType;
        serialNumber = builder.serialNumber;
        discretionaryData = builder.discretionaryData;
        pinKsn = builder.pinKsn;
        terminalId = builder.terminalId;
        tidArray = builder.tidArray;
        rrn = builder.rrn;
        hostCode = builder.hostCode;
        acd = builder.acd;
        receipt = builder.receipt;
        mac = builder.mac;
        ewk = builder.ewk;
        macDataContainer = builder.macDataContainer;
        accountingSubject = builder.accountingSubject;
        taxRate = builder.taxRate;
        vendorData = builder.vendorData;
        goodsData = builder.goodsData;
    }

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getAcd() {
        return acd;
    }

    public String getRrn() {
        return rrn;
    }

    public String getHostCode() {
        return hostCode;
    }

    /**
     * Hands back the stored list reference, so a caller that changes it also changes the list held
     * here and seen by every later reader.
     */
    public List<String> getTidArray() {
        return tidArray;
    }

    public String getTerminalId() {
        return terminalId;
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

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    /**
     * Returns a primitive long by unboxing the Long field, so calling it on an instance built
     * without transactionAmount throws NullPointerException; an amount explicitly set to 0 returns
     * 0.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns the Boolean as stored, so null means the builder never set it; using the result
     * directly in a boolean condition would throw on that null.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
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

    public String getCardHolderName() {
        return cardHolderName;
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

    public boolean isPinEntry() {
        return pinEntry;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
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

    public String getCardMethod() {
        return cardMethod;
    }

    /**
     * Filled only by the builder's paymentType method; there is no Builder method named
     * transactionMoneyType.
     */
    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public PIData getPiData() {
        return piData;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getSerialNumber() {
        return serialNumber;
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

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    /**
     * Every setter stores its argument and returns the same builder, so calls chain in any order,
     * and setting a value twice keeps the last one.
     */
    public static class Builder {

        /**
         * Mirrors the outer fields one for one; the builder may be reused, as each build() reads
         * whatever values it holds at that moment.
         */
        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer lastSuccessfulTransactionNumber;
        /**
         * Wrapper types here default to null, and the constructor passes that null through
         * unchanged.
         */
        private Long transactionAmount;
        private Boolean fallbackOperation;
        private String currencyCode;
        private String trackData;
        private Integer trackLength;
        private String cardHolderName;
        private String tlv;
        private String outcomeCvm;
        private String keySerialNumber;
        private String pan;
        private String expiryDate;
        private String pinBlock;
        private String pinToken;
        private boolean pinEntry;
        private String cardReaderNumber;
        private String firmwareVersion;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private String cardMethod;
        private TransactionMoneyType transactionMoneyType;
        private PIData piData;
        private CardReaderType readerType;
        private String serialNumber;
        private String discretionaryData;
        private String pinKsn;
        private String terminalId;
        private List<String> tidArray;
        private String rrn;
        private String hostCode;
        private String acd;
        private String receipt;
        private String mac;
        private String ewk;
        private MacData macDataContainer;
        private String accountingSubject;
        private String taxRate;
        private VendorData vendorData;
        private List<GoodsData> goodsData;

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder accountingSubject(String accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public Builder taxRate(String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder acd(String acd) {
            this.acd = acd;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder hostCode(String hostCode) {
            this.hostCode = hostCode;
            return this;
        }

        /**
         * tidArray is kept by reference, like goodsData, so the built object and the caller share
         * one list.
         */
        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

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

        public Builder lastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        /**
         * Takes a Long, so the amount can be left null, but getTransactionAmount on the built
         * object unboxes it, so it must be set before that getter is called.
         */
        public Builder transactionAmount(Long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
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

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder outcomeCvm(String outcomeCvm) {
            this.outcomeCvm = outcomeCvm;
            return this;
        }

        public Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder pinToken(String pinToken) {
            this.pinToken = pinToken;
            return this;
        }

        /**
         * Leaves pinEntry false unless this is called with true.
         */
        public Builder pinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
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

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * The only way to set transactionMoneyType; its name differs from the field and getter, so
         * search for paymentType when tracing where the money type comes from.
         */
        public Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        public Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Stores the value later returned by getPinKsn; this setter carries a set prefix, unlike
         * its neighbours, and callers must use that name.
         */
        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Keeps the MacData container as given; the mac and ewk strings are separate fields with
         * their own methods, and nothing here ties them to this container.
         */
        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public Builder vendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        /**
         * Stores the list reference as is, so a null or empty list passes through to getGoodsData
         * unchanged.
         */
        public Builder goodsData(List<GoodsData> goodsData) {
            this.goodsData = goodsData;
            return this;
        }

        /**
         * Creates a new instance on each call, so two builds from one builder give separate
         * objects that still share any lists the builder holds.
         */
        public CardPaymentRegisterDto build() {
            return new CardPaymentRegisterDto(this);
        }
    }
}
