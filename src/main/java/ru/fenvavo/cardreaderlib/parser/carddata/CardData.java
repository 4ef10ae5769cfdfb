/*
 * Holds the card and transaction values a reader returns, as one mutable bean on top of
 * CommonCardData, which supplies the fields that toString and the subclasses use such as ksn, tlv
 * and encryptedTrack. Reader-specific subclasses override createWithObject, cast the reader's own
 * payload and copy its values in through the setters here and the inherited helpers. The base
 * createWithObject does nothing, so a plain CardData keeps its defaults. Card type should be set
 * before addTlvInObject is called, because that method checks it.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;

/**
 * Класс CardData напрямую не содержит никакой логики для парсинга полей, специфичных для определенной модели считывателя.
 * Заполняют объект на основе полученных данных наследники в методе addData.
 * Для обработок тегов Track2EquivalentData и PAN вызываются общие методы.
 */
public class CardData extends CommonCardData {


    protected String pinKsn;
    protected String track2Data;
    /**
     * Character count of the stored encrypted track, kept as a decimal string. For example, a
     * 48-character hex track gives "48". Subclasses fill it when they store an encrypted track.
     */
    protected String trackLen;
    protected String terminalCapabilities;
    protected String terminalVerificationResults;
    protected String transactionStatusInformation;
    /**
     * Aisino and SoftPay write both the application identifier and the terminal application
     * identifier tags here. The second is applied later, so it wins when both are present.
     */
    protected String applicationID;
    protected String applicationLabel;
    protected String terminalID;
    /**
     * Filled from the reader's PIN block. The PIN-block parameters of Aisino and SoftPay skip an
     * all-zero block, and Roam clears one after setting it.
     */
    protected String pinData;
    protected String pinToken;
    protected String authData;
    protected String checkNumber;
    /**
     * Starts as SIGNATURE, so a subclass that never sets an outcome reports signature
     * verification. Aisino and SoftPay replace it only with a non-null value.
     */
    protected OutcomeCvm outcomeCvm = OutcomeCvm.SIGNATURE;
    /**
     * Stays UNKNOWN until a subclass sets it. addTlvInObject reads it, and the Roam subclasses
     * choose verification and track handling from it.
     */
    protected CardTransType cardType = CardTransType.UNKNOWN;
    /**
     * Boxed and null until setFallback is called, so callers must handle null as well as true and
     * false.
     */
    protected Boolean fallback;
    /**
     * For Roam contactless track cards, this is the track 2 remainder after the separator, expiry
     * and service code.
     */
    protected String discretionaryData;
    protected String autoReversalMacData;
    protected String macData;
    protected EncryptedHashesContainer encryptedHashesContainer;
    /**
     * CardDataSoftPay parses it from a decimal tag value. It stays null when no value was set.
     */
    protected Long availableOfflineSpendingAmount;

    public CardData() {
        // Passes null for both the BIN-range list and the PAN mask configuration, leaving the
        // handling of those nulls to CommonCardData.
        this(null, null);
    }

    public CardData(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public void setPinKsn(final String pinKsn) {
        this.pinKsn = pinKsn;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(final String track2Data) {
        this.track2Data = track2Data;
    }

    public String getTrackLen() {
        return trackLen;
    }

    public void setTrackLen(final String trackLen) {
        this.trackLen = trackLen;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(final String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(final String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(final String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(final String applicationID) {
        this.applicationID = applicationID;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(final String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(final String terminalID) {
        this.terminalID = terminalID;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(final String pinData) {
        this.pinData = pinData;
    }

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(final String pinToken) {
        this.pinToken = pinToken;
    }

    public String getAuthData() {
        return authData;
    }

    public void setAuthData(final String authData) {
        this.authData = authData;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(final String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    public void setOutcomeCvm(final OutcomeCvm outcomeCvm) {
        this.outcomeCvm = outcomeCvm;
    }

    public CardTransType getCardType() {
        return cardType;
    }

    public void setCardType(final CardTransType cardType) {
        this.cardType = cardType;
    }

    public Boolean getFallback() {
        return fallback;
    }

    public void setFallback(final Boolean fallback) {
        this.fallback = fallback;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public void setDiscretionaryData(final String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    /**
     * Keeps the TLV string for every card type except MAGNETIC_STRIPE. The check reads cardType as
     * it is at call time, so call this after the type is set; otherwise a swipe still marked
     * UNKNOWN would keep its TLV. A second call replaces the earlier value.
     */
    public void addTlvInObject(final String tlv) {
        if (cardType != CardTransType.MAGNETIC_STRIPE) {
            this.tlv = tlv;
        }
    }

    /**
     * Переопределяется наследниками для заполнения полей из данных конкретного считывателя.
     */
    public void createWithObject(final Object object) {

    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(final EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public String getMacData() {
        return macData;
    }

    public void setMacData(final String macData) {
        this.macData = macData;
    }

    public String getAutoReversalMacData() {
        return autoReversalMacData;
    }

    public void setAutoReversalMacData(final String autoReversalMacData) {
        this.autoReversalMacData = autoReversalMacData;
    }

    public Long getAvailableOfflineSpendingAmount() {
        return availableOfflineSpendingAmount;
    }

    public void setAvailableOfflineSpendingAmount(final Long availableOfflineSpendingAmount) {
        this.availableOfflineSpendingAmount = availableOfflineSpendingAmount;
    }

    @Override
    public String toString() {
        // Lists every field declared in this class plus the inherited ksn, encryptedTrack and tlv.
        // availableOfflineSpendingAmount appears under the label aosa.
        return "CardData{" +
                "ksn='" + ksn + '\'' +
                ", pinKsn='" + pinKsn + '\'' +
                ", encryptedTrack='" + encryptedTrack + '\'' +
                ", track2Data='" + track2Data + '\'' +
                ", trackLen='" + trackLen + '\'' +
                ", aosa= '" + availableOfflineSpendingAmount + '\'' +
                ", tlv='" + tlv + '\'' +
                ", terminalCapabilities='" + terminalCapabilities + '\'' +
                ", terminalVerificationResults='" + terminalVerificationResults + '\'' +
                ", transactionStatusInformation='" + transactionStatusInformation + '\'' +
                ", applicationID='" + applicationID + '\'' +
                ", applicationLabel='" + applicationLabel + '\'' +
                ", terminalID='" + terminalID + '\'' +
                ", pinData='" + pinData + '\'' +
                ", pinToken='" + pinToken + '\'' +
                ", authData='" + authData + '\'' +
                ", checkNumber='" + checkNumber + '\'' +
                ", outcomeCvm=" + outcomeCvm +
                ", cardType=" + cardType +
                ", fallback=" + fallback +
                ", discretionaryData='" + discretionaryData + '\'' +
                ", macData='" + macData + '\'' +
                ", autoReversalMacData='" + autoReversalMacData + '\'' +
                ", encryptedHashesContainer=" + encryptedHashesContainer +
                '}';
    }
}
