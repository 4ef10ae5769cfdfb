/*
 * Holds the mutable state of one operation in boxed fields with plain accessors, so every field
 * starts as null and null means not set yet; most setters store what they get without checks or
 * copies. The same instance is handed to each strategy of an operation (the Alipay factory below
 * passes it to every strategy it builds), so a value set in one step is what later steps read. A
 * few accessors add logic: getAutoReversal turns null into false, getTransactionCurrencyCode falls
 * back to the currency's 3-digit code, an int overload of setAccountingSubject stores the code as
 * text, and clearDataResultAndDescription empties the four result fields together.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;
import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.EncryptedHashesContainer;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplateDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangesDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;
import ru.fenvavo.mpos.service.transactions.data.OutcomeCvm;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Everything one card, cash or other operation needs while it runs: the session and counters, what
 * is paid and how, the reader and the card data it read, the host's codes and the customer's
 * contacts. The library fills it before the operation starts; the strategies fill the rest as the
 * operation goes.
 */
public class TransactionDto extends DataTransferObject {

    private String login;
    private String session;
    /**
     * Counters of the operation, boxed so null stands for not yet assigned; no getter substitutes
     * a default, so a caller unboxing one into an int while it is unset gets a
     * NullPointerException.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    private Integer lastSuccessfulTransactionNumber;
    /**
     * Set independently of operationalDayNumberForReversal; the two form one reference only if the
     * caller sets both and keeps them in step.
     */
    private Integer transactionNumberForReversal;
    private Integer operationalDayNumberForReversal;
    /**
     * Paired by name with originalOperationalDayNumber, but the two are set separately and nothing
     * here checks that both are present.
     */
    private Integer originalTransactionNumber;
    private Integer originalOperationalDayNumber;
    private Integer mobileTerminalId;
    /**
     * Phone time and coordinates are kept as text in whatever format the setter receives; nothing
     * here parses or validates them.
     */
    private String transactionPhoneTime;
    private String transactionCoordinates;
    /**
     * transactionType and transactionMoneyInteractionType are independent fields; nothing here
     * checks that their combination makes sense.
     */
    private TransactionTypeConv transactionType;
    private TransactionMoneyInteractionType transactionMoneyInteractionType;
    private PIDataType piDataType;
    private RefundType refundType;
    /**
     * Amount as a boxed Long, null until set; it carries no currency of its own, which is held in
     * transactionCurrency and transactionCurrencyCode.
     */
    private Long transactionAmount;
    private Currency transactionCurrency;
    /**
     * Nullable flag read through getAutoReversal, which reports null as false, so through the
     * getter an unset flag and an explicit false look the same.
     */
    private Boolean autoReversal;
    private CardDataRetrievalType cardDataRetrievalType;
    private ManualCardPaymentData manualCardPaymentData;
    private IdentityCodeType identityCodeType;
    /**
     * The list is stored and returned by reference, so changes the caller makes to the list it
     * passed in, or to the one it got back, show up in this object.
     */
    private List<GoodsData> goodsData;
    private VendorData vendorData;
    /**
     * Either setAccountingSubject overload overwrites the previous value; the int one stores its
     * decimal text.
     */
    private String accountingSubject;
    private String taxRate;
    private MacData macDataContainer;
    /**
     * Timeout in seconds, null when unset; no default is applied here.
     */
    private Integer cardReadingTimeoutSeconds;
    private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
    /**
     * The reader object and the reader's descriptive fields (type, number, serial, firmware, saved
     * name) are set separately, so they describe the same reader only if the caller sets them
     * together.
     */
    private CardReaderConv cardReader;
    private CardReaderType cardReaderType;
    private String cardReaderNumber;
    private String serialNumber;
    private String firmwareInformation;
    private String savedCardReaderName;
    private ConfigurationData configurationData;
    /**
     * Terminal parameters are kept as plain strings; no format or length is checked for any of
     * them.
     */
    private String countryCode;
    private String terminalCapabilities;
    private String additionalTerminalCapabilities;
    private String enhancedContactlessReaderCapabilities;
    private String terminalTypeHex;
    private String tpmCapabilities;
    private String externalTerminalId;
    private String merchantId;
    private ContactlessMode contactlessMode;
    private TransactionQualifiersConv transactionQualifiersConv;
    private BinRangesDataConv binRangesDataConv;
    /**
     * cardNumber, clearPan and originalCardNumber are three separate fields; no accessor derives
     * one from another, so each must be set on its own.
     */
    private String cardNumber;
    private String clearPan;
    private String originalCardNumber;
    private String cardHolderName;
    private String cardExpiryDate;
    private CardTransType cardMethod;
    private String cardPaymentSystemType;
    /**
     * Track data and trackLength are independent; nothing keeps trackLength in step with
     * encryptedTrack2Data.
     */
    private String encryptedTrack2Data;
    private String discretionaryData;
    private Integer trackLength;
    /**
     * TLV data is held as one string as received; it is not parsed here.
     */
    private String tlv;
    private OutcomeCvm outcomeCvm;
    /**
     * Key serial number, PIN block, PIN token and PIN KSN are stored as given; this class neither
     * checks them nor resets them, and clearDataResultAndDescription leaves them untouched.
     */
    private String keySerialNumber;
    private String pinBlock;
    private String pinToken;
    private String pinKsn;
    private EncryptedHashesContainer encryptedHashesContainer;
    private MifareDataConv mifareData;
    private Long availableOfflineSpendingAmount;
    private String terminalVerificationResults;
    private String transactionStatusInformation;
    /**
     * Stored next to the result codes, but clearDataResultAndDescription does not reset it, so it
     * survives a clear.
     */
    private String rrn;
    /**
     * Terminal-side and host-side code/description pairs; all four are reset together by
     * clearDataResultAndDescription.
     */
    private String resultCode;
    private String descriptionResultCode;
    private String resultCodeHost;
    private String descriptionResultCodeHost;
    /**
     * Customer contacts and signature, stored as given text without validation.
     */
    private String phone;
    private String email;
    private String signature;
    /**
     * Explicit code; while it is null, getTransactionCurrencyCode derives one from
     * transactionCurrency instead.
     */
    private String transactionCurrencyCode;
    /**
     * Three states: true, false, or null when not reported.
     */
    private Boolean fallback;

    /**
     * Leaves every field null, so a new instance reads as entirely unset, except through
     * getAutoReversal, which gives false.
     */
    public TransactionDto() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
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

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    public void setLastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
        this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
    }

    public Integer getTransactionNumberForReversal() {
        return transactionNumberForReversal;
    }

    public void setTransactionNumberForReversal(Integer transactionNumberForReversal) {
        this.transactionNumberForReversal = transactionNumberForReversal;
    }

    public Integer getOperationalDayNumberForReversal() {
        return operationalDayNumberForReversal;
    }

    public void setOperationalDayNumberForReversal(Integer operationalDayNumberForReversal) {
        this.operationalDayNumberForReversal = operationalDayNumberForReversal;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public void setOriginalTransactionNumber(Integer originalTransactionNumber) {
        this.originalTransactionNumber = originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public void setOriginalOperationalDayNumber(Integer originalOperationalDayNumber) {
        this.originalOperationalDayNumber = originalOperationalDayNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public void setTransactionCoordinates(String transactionCoordinates) {
        this.transactionCoordinates = transactionCoordinates;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        return transactionMoneyInteractionType;
    }

    public void setTransactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
        this.transactionMoneyInteractionType = transactionMoneyInteractionType;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public void setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
    }

    public RefundType getRefundType() {
        return refundType;
    }

    public void setRefundType(RefundType refundType) {
        this.refundType = refundType;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(Currency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    /**
     * False when never set.
     */
    public Boolean getAutoReversal() {
        // The null check comes first so unboxing a null Boolean never throws; null or false give
        // false, and only true gives true.
        return autoReversal != null && autoReversal;
    }

    public void setAutoReversal(Boolean autoReversal) {
        this.autoReversal = autoReversal;
    }

    public CardDataRetrievalType getCardDataRetrievalType() {
        return cardDataRetrievalType;
    }

    public void setCardDataRetrievalType(CardDataRetrievalType cardDataRetrievalType) {
        this.cardDataRetrievalType = cardDataRetrievalType;
    }

    public ManualCardPaymentData getManualCardPaymentData() {
        return manualCardPaymentData;
    }

    public void setManualCardPaymentData(ManualCardPaymentData manualCardPaymentData) {
        this.manualCardPaymentData = manualCardPaymentData;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    public void setIdentityCodeType(IdentityCodeType identityCodeType) {
        this.identityCodeType = identityCodeType;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    public void setVendorData(VendorData vendorData) {
        this.vendorData = vendorData;
    }

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public void setAccountingSubject(String accountingSubject) {
        this.accountingSubject = accountingSubject;
    }

    /**
     * Takes the code of the accounting subject.
     */
    public void setAccountingSubject(int accountingSubjectCode) {
        // Stores the decimal text of the code, e.g. 7 becomes "7" and -3 becomes "-3", replacing
        // any text set through the String overload.
        this.accountingSubject = String.valueOf(accountingSubjectCode);
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public void setMacDataContainer(MacData macDataContainer) {
        this.macDataContainer = macDataContainer;
    }

    public Integer getCardReadingTimeoutSeconds() {
        return cardReadingTimeoutSeconds;
    }

    public void setCardReadingTimeoutSeconds(Integer cardReadingTimeoutSeconds) {
        this.cardReadingTimeoutSeconds = cardReadingTimeoutSeconds;
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    public void setPinpadDisplayTemplateDto(PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
        this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderConv cardReader) {
        this.cardReader = cardReader;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public void setCardReaderType(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public void setCardReaderNumber(String cardReaderNumber) {
        this.cardReaderNumber = cardReaderNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFirmwareInformation() {
        return firmwareInformation;
    }

    public void setFirmwareInformation(String firmwareInformation) {
        this.firmwareInformation = firmwareInformation;
    }

    public String getSavedCardReaderName() {
        return savedCardReaderName;
    }

    public void setSavedCardReaderName(String savedCardReaderName) {
        this.savedCardReaderName = savedCardReaderName;
    }

    public ConfigurationData getConfigurationData() {
        return configurationData;
    }

    public void setConfigurationData(ConfigurationData configurationData) {
        this.configurationData = configurationData;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    public void setEnhancedContactlessReaderCapabilities(String enhancedContactlessReaderCapabilities) {
        this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
    }

    public String getTerminalTypeHex() {
        return terminalTypeHex;
    }

    public void setTerminalTypeHex(String terminalTypeHex) {
        this.terminalTypeHex = terminalTypeHex;
    }

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    public void setTpmCapabilities(String tpmCapabilities) {
        this.tpmCapabilities = tpmCapabilities;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public void setContactlessMode(ContactlessMode contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public TransactionQualifiersConv getTransactionQualifiersConv() {
        return transactionQualifiersConv;
    }

    public void setTransactionQualifiersConv(TransactionQualifiersConv transactionQualifiersConv) {
        this.transactionQualifiersConv = transactionQualifiersConv;
    }

    public BinRangesDataConv getBinRangesDataConv() {
        return binRangesDataConv;
    }

    public void setBinRangesDataConv(BinRangesDataConv binRangesDataConv) {
        this.binRangesDataConv = binRangesDataConv;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getClearPan() {
        return clearPan;
    }

    public void setClearPan(String clearPan) {
        this.clearPan = clearPan;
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

    public CardTransType getCardMethod() {
        return cardMethod;
    }

    public void setCardMethod(CardTransType cardMethod) {
        this.cardMethod = cardMethod;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public String getEncryptedTrack2Data() {
        return encryptedTrack2Data;
    }

    public void setEncryptedTrack2Data(String encryptedTrack2Data) {
        this.encryptedTrack2Data = encryptedTrack2Data;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public void setTrackLength(Integer trackLength) {
        this.trackLength = trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    public void setOutcomeCvm(OutcomeCvm outcomeCvm) {
        this.outcomeCvm = outcomeCvm;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(String pinToken) {
        this.pinToken = pinToken;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public void setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public MifareDataConv getMifareData() {
        return mifareData;
    }

    public void setMifareData(MifareDataConv mifareData) {
        this.mifareData = mifareData;
    }

    public Long getAvailableOfflineSpendingAmount() {
        return availableOfflineSpendingAmount;
    }

    public void setAvailableOfflineSpendingAmount(Long availableOfflineSpendingAmount) {
        this.availableOfflineSpendingAmount = availableOfflineSpendingAmount;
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

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getDescriptionResultCode() {
        return descriptionResultCode;
    }

    public void setDescriptionResultCode(String descriptionResultCode) {
        this.descriptionResultCode = descriptionResultCode;
    }

    public String getResultCodeHost() {
        return resultCodeHost;
    }

    public void setResultCodeHost(String resultCodeHost) {
        this.resultCodeHost = resultCodeHost;
    }

    public String getDescriptionResultCodeHost() {
        return descriptionResultCodeHost;
    }

    public void setDescriptionResultCodeHost(String descriptionResultCodeHost) {
        this.descriptionResultCodeHost = descriptionResultCodeHost;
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
     * The code set for the operation (e.g. of a saved operation being reversed), else the 3-digit
     * code of its currency.
     */
    public String getTransactionCurrencyCode() {
        // An explicitly set code wins even if it disagrees with transactionCurrency. With no code
        // and a currency present, the currency's 3-digit code is returned without being stored, so
        // a later change of currency changes the result; with both null the result is null.
        if (transactionCurrencyCode == null && transactionCurrency != null) {
            return transactionCurrency.getCurrency3DigitCode();
        }
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    /**
     * Whether the card was read by its stripe after the chip failed, as the reader told it (null
     * when it did not say).
     */
    public Boolean isFallback() {
        // The boxed value is returned as is, so callers must check for null before using it as a
        // boolean condition, since unboxing null throws NullPointerException.
        return fallback;
    }

    public void setFallback(Boolean fallback) {
        this.fallback = fallback;
    }

    /**
     * Forgets the result codes and descriptions of the last host answer.
     */
    public void clearDataResultAndDescription() {
        // Only these four fields change; rrn, the card data and the rest of the operation stay as
        // they were, and calling it again has no further effect.
        resultCode = null;
        descriptionResultCode = null;
        resultCodeHost = null;
        descriptionResultCodeHost = null;
    }
}
