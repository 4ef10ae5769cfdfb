/*
 * Mutable bean that gathers, in one object, the inputs handed over for a card-reader transaction:
 * amount, currency and country strings, terminal and merchant identifiers and capability strings,
 * key and MAC objects, contactless limit and mode, BIN range data, goods lines and a pinpad
 * display template. Each getter returns the field as stored, and each setter assigns its argument
 * without checks or copies, so nulls and shared references pass straight through. Every field
 * starts null except tagCryptogramInformationData, which starts false, and a null
 * codeSocialProgram is read back as "000". Fields may be set in any order, since no field depends
 * on another.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplateDto;
import ru.fenvavo.mpos.service.hardware.configuration.data.BinRangePaymentSystemDataConv;
import ru.fenvavo.mpos.service.hardware.configuration.data.MaskPanConfigurationDataConv;
import ru.fenvavo.mpos.service.hardware.configuration.data.TerminalProfileDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Has no constructor arguments, so an instance starts empty and is filled one field at a time;
 * nothing is final, so the object can still change after it has been passed to another component.
 */
public class TransactionComponentsConv {

    private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
    /**
     * Held by reference: setBinRangePaymentSystemDataConvList stores the caller's own list, so the
     * caller's later additions or removals show up here too, and a null list stays null.
     */
    private List<BinRangePaymentSystemDataConv> binRangePaymentSystemDataConvList;
    /**
     * Kept separately from binRangePaymentSystemDataConvList; nothing in this class keeps the two
     * BIN range sources in step.
     */
    private BinRangesDataConv binRangeConv;
    /**
     * Capability, qualifier and code values in this class are stored as plain strings; no parsing,
     * length or format check happens on set or get.
     */
    private String tpmCapabilities;
    private TransactionQualifiersConv transactionQualifiersConv;
    /**
     * Same reference rule as the BIN range list: the list passed to setGoodsData is the same list
     * returned later.
     */
    private List<GoodsDataConv> goodsData;
    private String currency;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    /**
     * The amount is a String, not a number, so any formatting or scaling by currencyExponent is
     * left to whoever fills and reads it; this class does no arithmetic.
     */
    private String amount;
    private TransactionTypeConv transactionType;
    private ReaderTypeContactConv readerTypeContact;
    /**
     * Like the lists, the key object and the MAC object are held by reference, so changes made to
     * them after they are set show up through the getters.
     */
    private EncryptionKeysConv encryptionKeys;
    /**
     * Explicitly false, which is also Java's default for a boolean field; as a primitive it can
     * never be null, so an unset flag reads as false.
     */
    private boolean tagCryptogramInformationData = false;
    private String rrn;
    /**
     * The contactless limit object and the terminalTransactionLimit string are stored
     * independently; neither is derived from or checked against the other here.
     */
    private ContactlessLimitConv limit;
    private ContactlessModeConv contactlessMode;
    private String merchantId;
    private String infoGoods;
    /**
     * Left null until set; the getter, not a field initializer, supplies the "000" fallback.
     */
    private String codeSocialProgram;
    private CustomSettingTerminalConv customSettingTerminalConv;
    private String merchantCategoryCode;
    private String merchantNameAndLocation;
    private String additionalTerminalCapabilities;
    private String terminalTypeHex;
    private MacDataConv macData;
    private String externalTerminalId;
    private TerminalProfileDataConv terminalProfileDataConv;
    private MaskPanConfigurationDataConv maskPanConfigurationDataConv;
    private String enhancedContactlessReaderCapabilities;
    private String terminalTransactionLimit;
    /**
     * A boxed Integer, so an unset timeout reads back as null rather than 0; unboxing it straight
     * into an int would throw NullPointerException.
     */
    private Integer cardReadingTimeoutMillis;
    private String maskedPan;

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    public void setPinpadDisplayTemplateDto(PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
        this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
    }

    public List<BinRangePaymentSystemDataConv> getBinRangePaymentSystemDataConvList() {
        return binRangePaymentSystemDataConvList;
    }

    public void setBinRangePaymentSystemDataConvList(List<BinRangePaymentSystemDataConv> binRangePaymentSystemDataConvList) {
        this.binRangePaymentSystemDataConvList = binRangePaymentSystemDataConvList;
    }

    public BinRangesDataConv getBinRangeConv() {
        return binRangeConv;
    }

    public void setBinRangeConv(BinRangesDataConv binRangeConv) {
        this.binRangeConv = binRangeConv;
    }

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    public void setTpmCapabilities(String tpmCapabilities) {
        this.tpmCapabilities = tpmCapabilities;
    }

    public TransactionQualifiersConv getTransactionQualifiersConv() {
        return transactionQualifiersConv;
    }

    public void setTransactionQualifiersConv(TransactionQualifiersConv transactionQualifiersConv) {
        this.transactionQualifiersConv = transactionQualifiersConv;
    }

    public List<GoodsDataConv> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsDataConv> goodsData) {
        this.goodsData = goodsData;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContactConv getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContactConv readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }

    public EncryptionKeysConv getEncryptionKeys() {
        return encryptionKeys;
    }

    public void setEncryptionKeys(EncryptionKeysConv encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public ContactlessLimitConv getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimitConv limit) {
        this.limit = limit;
    }

    public ContactlessModeConv getContactlessMode() {
        return contactlessMode;
    }

    public void setContactlessMode(ContactlessModeConv contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getInfoGoods() {
        return infoGoods;
    }

    public void setInfoGoods(String infoGoods) {
        this.infoGoods = infoGoods;
    }

    /**
     * Fills the field lazily: the first call on a null value writes "000" into codeSocialProgram
     * and returns it, so later calls and the field itself both hold "000". For example, a new
     * instance returns "000", and after setCodeSocialProgram("123") it returns "123".
     */
    public String getCodeSocialProgram() {
        if (codeSocialProgram == null) {
            codeSocialProgram = "000";
        }
        return codeSocialProgram;
    }

    /**
     * Passing null clears the value, and the next getCodeSocialProgram call writes "000" back; an
     * empty string is kept as it is, because only null triggers the fallback.
     */
    public void setCodeSocialProgram(String codeSocialProgram) {
        this.codeSocialProgram = codeSocialProgram;
    }

    public CustomSettingTerminalConv getCustomSettingTerminalConv() {
        return customSettingTerminalConv;
    }

    public void setCustomSettingTerminalConv(CustomSettingTerminalConv customSettingTerminalConv) {
        this.customSettingTerminalConv = customSettingTerminalConv;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public void setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getTerminalTypeHex() {
        return terminalTypeHex;
    }

    public void setTerminalTypeHex(String terminalTypeHex) {
        this.terminalTypeHex = terminalTypeHex;
    }

    public MacDataConv getMacData() {
        return macData;
    }

    public void setMacData(MacDataConv macData) {
        this.macData = macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public TerminalProfileDataConv getTerminalProfileDataConv() {
        return terminalProfileDataConv;
    }

    public void setTerminalProfileDataConv(TerminalProfileDataConv terminalProfileDataConv) {
        this.terminalProfileDataConv = terminalProfileDataConv;
    }

    public MaskPanConfigurationDataConv getMaskPanConfigurationDataConv() {
        return maskPanConfigurationDataConv;
    }

    public void setMaskPanConfigurationDataConv(MaskPanConfigurationDataConv maskPanConfigurationDataConv) {
        this.maskPanConfigurationDataConv = maskPanConfigurationDataConv;
    }

    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    public void setEnhancedContactlessReaderCapabilities(String enhancedContactlessReaderCapabilities) {
        this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
    }

    public String getTerminalTransactionLimit() {
        return terminalTransactionLimit;
    }

    public void setTerminalTransactionLimit(String terminalTransactionLimit) {
        this.terminalTransactionLimit = terminalTransactionLimit;
    }

    public Integer getCardReadingTimeoutMillis() {
        return cardReadingTimeoutMillis;
    }

    public void setCardReadingTimeoutMillis(Integer cardReadingTimeoutMillis) {
        this.cardReadingTimeoutMillis = cardReadingTimeoutMillis;
    }
}
