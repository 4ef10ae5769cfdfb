/*
 * Carries card transaction data on top of the fields inherited from CommonCardDataConv: track,
 * terminal, application and PIN strings, payment system, card type, CVM outcome, fallback flag, an
 * encrypted hashes container and an offline spending amount. Every field has a getter and setter
 * pair, and only setPinKsn returns this for chaining. A new instance starts with null in every
 * field except outcomeCvm, cardType and encryptedHashesContainer, which get non-null defaults.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.data.EncryptedHashesContainer;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.OutcomeCvmConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.PaymentSystemConv;

public class CardDataConv extends CommonCardDataConv {

    /**
     * No initializer, so it stays null until setPaymentSystem is called.
     */
    private PaymentSystemConv paymentSystem;

    /**
     * The explicit null initializers match Java's default for fields; each getter returns null
     * until its setter runs.
     */
    private String pinKsn = null;
    private String track2Data = null;
    private String trackLen = null;
    private String terminalCapabilities = null;
    private String terminalVerificationResults = null;
    private String transactionStatusInformation = null;
    private String applicationID = null;
    private String applicationLabel = null;
    private String terminalID = null;
    private String pinData = null;
    private String pinToken = null;
    private String authData = null;
    private String checkNumber = null;
    /**
     * Defaults to SIGNATURE, so an object whose CVM outcome is never set still reports SIGNATURE
     * instead of null.
     */
    private OutcomeCvmConv outcomeCvm = OutcomeCvmConv.SIGNATURE;
    /**
     * Defaults to UNKNOWN rather than null.
     */
    private CardTransTypeConv cardType = CardTransTypeConv.UNKNOWN;
    /**
     * A Boolean with three states: null while unset, then true or false; unboxing getFallback()
     * into a boolean while it is null throws NullPointerException.
     */
    private Boolean fallback = null;

    private String discretionaryData = null;

    /**
     * Each instance gets its own container from a builder with nothing set, so
     * getEncryptedHashesContainer is non-null unless a caller stores null.
     */
    private EncryptedHashesContainer encryptedHashesContainer = new EncryptedHashesContainer.Builder().build();

    /**
     * A Long that stays null when no amount was set; as with fallback, unboxing it while null
     * throws NullPointerException.
     */
    private Long availableOfflineSpendingAmount = null;

    public PaymentSystemConv getPaymentSystem() {
        return paymentSystem;
    }

    public void setPaymentSystem(PaymentSystemConv paymentSystem) {
        this.paymentSystem = paymentSystem;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    /**
     * Accepts null, which replaces the default container built at construction.
     */
    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getTrackLen() {
        return trackLen;
    }

    public void setTrackLen(String trackLen) {
        this.trackLen = trackLen;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(String pinToken) {
        this.pinToken = pinToken;
    }

    public String getAuthData() {
        return authData;
    }

    public void setAuthData(String authData) {
        this.authData = authData;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public OutcomeCvmConv getOutcomeCvm() {
        return outcomeCvm;
    }

    /**
     * Accepts null, which replaces the SIGNATURE default; setCardType likewise can replace UNKNOWN
     * with null.
     */
    public void setOutcomeCvm(OutcomeCvmConv outcomeCvm) {
        this.outcomeCvm = outcomeCvm;
    }

    public CardTransTypeConv getCardType() {
        return cardType;
    }

    public void setCardType(CardTransTypeConv cardType) {
        this.cardType = cardType;
    }

    public Boolean getFallback() {
        return fallback;
    }

    public void setFallback(Boolean fallback) {
        this.fallback = fallback;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Unlike the other setters it returns this, so a call can be chained, as in
     * data.setPinKsn(ksn).setPinData(pin).
     */
    public CardDataConv setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
        return this;
    }

    public Long getAvailableOfflineSpendingAmount() {
        return availableOfflineSpendingAmount;
    }

    public void setAvailableOfflineSpendingAmount(Long availableOfflineSpendingAmount) {
        this.availableOfflineSpendingAmount = availableOfflineSpendingAmount;
    }
}
