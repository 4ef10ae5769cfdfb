/*
 * Collects the state of one running transaction in a single mutable holder. It keeps counters,
 * type, amount and currency, card and reader data, the host's answer, merchant and terminal,
 * customer contacts, reversal limits and external processing fields. Status starts at NEW and
 * changes only through the three transition methods, which overwrite it without checking the
 * current value, so the caller sets the order. Every other field is a plain property with no
 * validation, and all of them except skipCompleteTransaction are references that read null until
 * set. getReceiptNumber is the one accessor that derives its result.
 */
package ru.fenvavo.mpos.service.transactions.data;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Everything gathered about one transaction while it runs: counters, card and reader data, the
 * host's answer, the merchant and terminal, and the customer's contacts. It goes to the caller with
 * each step and at the end.
 */
public class TransactionData {

    /**
     * Where the operation stands: registered by the processing, then approved or declined by the
     * card reader.
     */
    public enum Status {
        /**
         * Set by the field initializer when the object is created. No method here sets it again.
         */
        NEW,
        /**
         * Set by processingConfirmation.
         */
        PROCESSING_CONFIRMED,
        /**
         * Set by cardReaderConfirming.
         */
        CARD_READER_CONFIRMED,
        /**
         * Set by cardReaderDeclining. Nothing here stops a later transition from overwriting it.
         */
        CARD_READER_DECLINED
    }

    /**
     * There is no setter, so status moves only through the three transition methods.
     */
    private Status status = Status.NEW;
    /**
     * Has three states, null, true and false, and the getter returns it without a default.
     */
    private Boolean onlyContactOperation;
    /**
     * Primitive, so it starts as false and cannot be unset, unlike the Boolean flags. It is the
     * one field left out of toString.
     */
    private boolean skipCompleteTransaction;
    /**
     * Also numbers the receipt in getReceiptNumber when no receipt number was set.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    /**
     * The reader library's type. TransactionTypeConverter maps it to the receipt's type, so for
     * example CANCEL and REVERSAL_OF_LAST both print as REVERSAL.
     */
    private TransactionTypeConv transactionType;
    private TransactionMoneyInteractionType moneyInteractionType;
    private Currency transactionCurrency;
    /**
     * Null until set, and unboxing it while unset throws NullPointerException.
     */
    private Long transactionAmount;
    /**
     * Stored and returned as the same mutable Date object, so changing the returned Date changes
     * this field.
     */
    private Date transactionDate;
    private Integer mobileTerminalId;
    /**
     * Two separate card number fields. Nothing here keeps them in step.
     */
    private String cardNumber;
    private String originalCardNumber;
    private String cardHolderName;
    private String cardExpiryDate;
    /**
     * The reader library's entry method, which is a different type from this package's
     * CardTransType.
     */
    private CardTransTypeConv cardMethod;
    private String cardPaymentSystemType;
    /**
     * Reader values are kept as strings exactly as given, and nothing here parses them.
     */
    private String applicationId;
    private String applicationLabel;
    private String terminalVerificationResults;
    private String transactionStatusInformation;
    private String terminalCapabilities;
    private String terminalId;
    private String terminalName;
    private String terminalExternalId;
    /**
     * The host's answer fields are filled by the caller once that answer arrives.
     */
    private String rrn;
    private String authorizationCode;
    private String hostResultCode;
    /**
     * Optional explicit receipt number. getReceiptNumber falls back to transactionNumber when this
     * is null.
     */
    private String receiptNumber;
    private String terminalReceipt;
    private String firmId;
    private String firmTitle;
    private String firmLegalName;
    private String firmPhone;
    private String firmWeb;
    private String firmInn;
    private String firmAddress;
    private String firmExternalId;
    private String transactionGeoLocation;
    private String phone;
    private String email;
    private String signature;
    private OutcomeCvm outcomeCvm;
    /**
     * The reader library's Mifare type, not this package's MifareData.
     */
    private MifareDataConv mifareData;
    private String formUrl;
    private String dynamicQrContent;
    private String countryCode;
    /**
     * The Boolean flags below read null until set, which is distinct from false.
     */
    private Boolean cashbox;
    private Boolean fiscalPrintAllowed;
    private Boolean reversible;
    private Boolean autoReversible;
    /**
     * The limit and its starting point are stored both as a Date and as a GMT string. Nothing here
     * computes a deadline from them or checks that they agree.
     */
    private Long reversalAvailabilityLimit;
    private Date reversalAvailabilityStartingPoint;
    private String reversalAvailabilityStartingPointGMT;
    private ExternalProcessingFields externalProcessingFields;

    /**
     * Each transition overwrites status with no check. For example, calling cardReaderDeclining
     * after cardReaderConfirming leaves CARD_READER_DECLINED.
     */
    public void processingConfirmation() {
        status = Status.PROCESSING_CONFIRMED;
    }

    public void cardReaderConfirming() {
        status = Status.CARD_READER_CONFIRMED;
    }

    public void cardReaderDeclining() {
        status = Status.CARD_READER_DECLINED;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Null until the host asked for a contact-only repeat or the flag was cleared.
     */
    public Boolean getOnlyContactOperation() {
        return onlyContactOperation;
    }

    /**
     * Passing null returns the flag to its unset state.
     */
    public void setOnlyContactOperation(Boolean onlyContactOperation) {
        this.onlyContactOperation = onlyContactOperation;
    }

    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    /**
     * Not reflected in status or in toString.
     */
    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    /**
     * Any value is accepted, including null. TransactionTypeConverter handles a type it does not
     * list as UNKNOWN.
     */
    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionMoneyInteractionType getMoneyInteractionType() {
        return moneyInteractionType;
    }

    public void setMoneyInteractionType(TransactionMoneyInteractionType moneyInteractionType) {
        this.moneyInteractionType = moneyInteractionType;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(Currency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * No range or sign check is made here.
     */
    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    /**
     * Keeps the caller's Date object itself, not a copy.
     */
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOriginalCardNumber() {
        return originalCardNumber;
    }

    public void setOriginalCardNumber(String originalCardNumber) {
        this.originalCardNumber = originalCardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public CardTransTypeConv getCardMethod() {
        return cardMethod;
    }

    public void setCardMethod(CardTransTypeConv cardMethod) {
        this.cardMethod = cardMethod;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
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

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public void setTerminalExternalId(String terminalExternalId) {
        this.terminalExternalId = terminalExternalId;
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

    public String getHostResultCode() {
        return hostResultCode;
    }

    public void setHostResultCode(String hostResultCode) {
        this.hostResultCode = hostResultCode;
    }

    /**
     * Trace: with receiptNumber null and transactionNumber 17 it returns "17". With both null it
     * returns "", never null. An explicit receiptNumber wins even when it is an empty string.
     */
    public String getReceiptNumber() {
        // No host answer names a receipt number: a card receipt is numbered by its transaction
        // number in the operational day.
        return receiptNumber != null ? receiptNumber : (transactionNumber != null ? String.valueOf(transactionNumber) : "");
    }

    /**
     * Setting null restores the fallback from transactionNumber.
     */
    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public void setTerminalReceipt(String terminalReceipt) {
        this.terminalReceipt = terminalReceipt;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmTitle() {
        return firmTitle;
    }

    public void setFirmTitle(String firmTitle) {
        this.firmTitle = firmTitle;
    }

    public String getFirmLegalName() {
        return firmLegalName;
    }

    public void setFirmLegalName(String firmLegalName) {
        this.firmLegalName = firmLegalName;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public String getFirmWeb() {
        return firmWeb;
    }

    public void setFirmWeb(String firmWeb) {
        this.firmWeb = firmWeb;
    }

    public String getFirmInn() {
        return firmInn;
    }

    public void setFirmInn(String firmInn) {
        this.firmInn = firmInn;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public String getFirmExternalId() {
        return firmExternalId;
    }

    public void setFirmExternalId(String firmExternalId) {
        this.firmExternalId = firmExternalId;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public void setTransactionGeoLocation(String transactionGeoLocation) {
        this.transactionGeoLocation = transactionGeoLocation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Null until the caller stores a result.
     */
    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    public void setOutcomeCvm(OutcomeCvm outcomeCvm) {
        this.outcomeCvm = outcomeCvm;
    }

    public MifareDataConv getMifareData() {
        return mifareData;
    }

    /**
     * Holds the reader library's form of the Mifare card.
     */
    public void setMifareData(MifareDataConv mifareData) {
        this.mifareData = mifareData;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public String getDynamicQrContent() {
        return dynamicQrContent;
    }

    public void setDynamicQrContent(String dynamicQrContent) {
        this.dynamicQrContent = dynamicQrContent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Boolean getCashbox() {
        return cashbox;
    }

    public void setCashbox(Boolean cashbox) {
        this.cashbox = cashbox;
    }

    public Boolean getFiscalPrintAllowed() {
        return fiscalPrintAllowed;
    }

    public void setFiscalPrintAllowed(Boolean fiscalPrintAllowed) {
        this.fiscalPrintAllowed = fiscalPrintAllowed;
    }

    public Boolean getReversible() {
        return reversible;
    }

    public void setReversible(Boolean reversible) {
        this.reversible = reversible;
    }

    public Boolean getAutoReversible() {
        return autoReversible;
    }

    public void setAutoReversible(Boolean autoReversible) {
        this.autoReversible = autoReversible;
    }

    /**
     * Returns null when no limit was set, and nothing here applies a default.
     */
    public Long getReversalAvailabilityLimit() {
        return reversalAvailabilityLimit;
    }

    public void setReversalAvailabilityLimit(Long reversalAvailabilityLimit) {
        this.reversalAvailabilityLimit = reversalAvailabilityLimit;
    }

    /**
     * Returns the stored Date itself, so changing it changes this field.
     */
    public Date getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    public void setReversalAvailabilityStartingPoint(Date reversalAvailabilityStartingPoint) {
        this.reversalAvailabilityStartingPoint = reversalAvailabilityStartingPoint;
    }

    public String getReversalAvailabilityStartingPointGMT() {
        return reversalAvailabilityStartingPointGMT;
    }

    public void setReversalAvailabilityStartingPointGMT(String reversalAvailabilityStartingPointGMT) {
        this.reversalAvailabilityStartingPointGMT = reversalAvailabilityStartingPointGMT;
    }

    public ExternalProcessingFields getExternalProcessingFields() {
        return externalProcessingFields;
    }

    /**
     * ExternalProcessingFields has only a final field and no setter, so the stored object cannot
     * change. Only this reference can be replaced.
     */
    public void setExternalProcessingFields(ExternalProcessingFields externalProcessingFields) {
        this.externalProcessingFields = externalProcessingFields;
    }

    /**
     * Concatenates every field except skipCompleteTransaction. Null fields print as "null", and
     * nested objects use their own toString, such as ExternalProcessingFields{externalId='…'}.
     */
    @Override
    public String toString() {
        // Prints the raw receiptNumber field, not the fallback that getReceiptNumber returns.
        return "TransactionData{status=" + status +
                ", onlyContactOperation=" + onlyContactOperation +
                ", transactionNumber=" + transactionNumber +
                ", operationalDayNumber=" + operationalDayNumber +
                ", transactionType=" + transactionType +
                ", moneyInteractionType=" + moneyInteractionType +
                ", transactionCurrency=" + transactionCurrency +
                ", transactionAmount=" + transactionAmount +
                ", transactionDate=" + transactionDate +
                ", mobileTerminalId=" + mobileTerminalId +
                ", cardNumber=" + cardNumber +
                ", originalCardNumber=" + originalCardNumber +
                ", cardHolderName=" + cardHolderName +
                ", cardExpiryDate=" + cardExpiryDate +
                ", cardMethod=" + cardMethod +
                ", cardPaymentSystemType=" + cardPaymentSystemType +
                ", applicationId=" + applicationId +
                ", applicationLabel=" + applicationLabel +
                ", terminalVerificationResults=" + terminalVerificationResults +
                ", transactionStatusInformation=" + transactionStatusInformation +
                ", terminalCapabilities=" + terminalCapabilities +
                ", terminalId=" + terminalId +
                ", terminalName=" + terminalName +
                ", terminalExternalId=" + terminalExternalId +
                ", rrn=" + rrn +
                ", authorizationCode=" + authorizationCode +
                ", hostResultCode=" + hostResultCode +
                ", receiptNumber=" + receiptNumber +
                ", terminalReceipt=" + terminalReceipt +
                ", firmId=" + firmId +
                ", firmTitle=" + firmTitle +
                ", firmLegalName=" + firmLegalName +
                ", firmPhone=" + firmPhone +
                ", firmWeb=" + firmWeb +
                ", firmInn=" + firmInn +
                ", firmAddress=" + firmAddress +
                ", firmExternalId=" + firmExternalId +
                ", transactionGeoLocation=" + transactionGeoLocation +
                ", phone=" + phone +
                ", email=" + email +
                ", signature=" + signature +
                ", outcomeCvm=" + outcomeCvm +
                ", mifareData=" + mifareData +
                ", formUrl=" + formUrl +
                ", dynamicQrContent=" + dynamicQrContent +
                ", countryCode=" + countryCode +
                ", cashbox=" + cashbox +
                ", fiscalPrintAllowed=" + fiscalPrintAllowed +
                ", reversible=" + reversible +
                ", autoReversible=" + autoReversible +
                ", reversalAvailabilityLimit=" + reversalAvailabilityLimit +
                ", reversalAvailabilityStartingPoint=" + reversalAvailabilityStartingPoint +
                ", reversalAvailabilityStartingPointGMT=" + reversalAvailabilityStartingPointGMT +
                ", externalProcessingFields=" + externalProcessingFields +
                '}';
    }
}
