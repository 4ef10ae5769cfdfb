/*
 * Holds the inputs a card-reading transaction needs as one mutable, Serializable bean: amount and
 * currency, terminal and reader capability strings, merchant data, keys, limits, BIN ranges and
 * display templates. Callers fill it through setters before passing it on. Some setters return the
 * same instance so calls can be chained, while most return void and end a chain. No setter
 * validates or copies its argument. The only defaulting logic is in the social-program code
 * getter.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateDto;

/**
 * Модель входных данных транзакции
 */
public class TransactionComponents implements Serializable {
    private List<GoodsData> goodsData;
    private String currency;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    /**
     * Kept as a string, not a number. With currency exponent "2", an amount of 150.25 roubles in
     * minor units is "15025".
     */
    private String amount;
    private TransactionType transactionType;
    private ReaderTypeContact readerTypeContact;
    private EncryptionKeys encryptionKeys;
    /**
     * Starts false, so the Cryptogram Information Data flag is off unless
     * setTagCryptogramInformationData(true) is called.
     */
    private boolean tagCryptogramInformationData = false;
    private String rrn;
    private ContactlessLimit limit;
    private ContactlessMode contactlessMode;
    private String merchantId;
    private String infoGoods;
    private String codeSocialProgram;
    private CustomSettingTerminal customSettingTerminal;
    private String merchantCategoryCode;
    private String merchantNameAndLocationAscii;
    private String additionalTerminalCapabilities;
    private String terminalTypeHex;
    /**
     * Reached through getTerminalTransactionQualifiers and setTerminalTransactionQualifiers, not
     * accessors named after this field.
     */
    private TransactionQualifiers transactionQualifiers;
    /**
     * Reached through getMacData and setMacData, while toString labels it macDataConv.
     */
    private MacDataConv macDataConv;
    private String externalTerminalId;
    private BinRangesData binRangesData;
    private TerminalProfileData terminalProfileData;
    private MaskPanConfigurationData maskPanConfigurationData;
    private List<BinRangePaymentSystemData> binRangePaymentSystemDataList;
    private String terminalTransactionLimit;

    /**
     * Полный доступный набор возможностей считывателя NFC с учетом аппаратных возможностей
     */
    private String enhancedContactlessReaderCapabilities;

    /**
     * Таймаут считывания карты в милисекундах.
     */
    private Integer cardReadingTimeoutMillis;

    /**
     * Возможности ядра считывателя пин пада
     */
    private String tpmCapabilities;

    /**
     * Left out of toString, unlike every other field, so the display template never appears in the
     * string form.
     */
    private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;

    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    /**
     * Returns this so calls can be chained with the other fluent setters, e.g.
     * setEnhancedContactlessReaderCapabilities(x).setMerchantCategoryCode(y).
     */
    public TransactionComponents setEnhancedContactlessReaderCapabilities(String enhancedContactlessReaderCapabilities) {
        this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
        return this;
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    /**
     * Returns void, unlike the fluent setters, so it cannot be chained.
     */
    public void setPinpadDisplayTemplateDto(PinpadDisplayTemplateDto pinpadDisplayTemplateDto){
        this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
    }

    /**
     * Массив диапазонов BIN-кодов.
     */
    public List<BinRangePaymentSystemData> getBinRangePaymentSystemDataList() {
        return binRangePaymentSystemDataList;
    }

    public void setBinRangePaymentSystemDataList(List<BinRangePaymentSystemData> binRangePaymentSystemDataList) {
        // Stores the caller's list reference itself. Later additions or removals on that list are
        // seen through the getter.
        this.binRangePaymentSystemDataList = binRangePaymentSystemDataList;
    }

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    public void setTpmCapabilities(String tpmCapabilities) {
        this.tpmCapabilities = tpmCapabilities;
    }

    public BinRangesData getBinRangesData() {
        return binRangesData;
    }

    public void setBinRangesData(BinRangesData binRangesData) {
        this.binRangesData = binRangesData;
    }

    public TransactionQualifiers getTerminalTransactionQualifiers() {
        return transactionQualifiers;
    }

    public void setTerminalTransactionQualifiers(TransactionQualifiers transactionQualifiers) {
        this.transactionQualifiers = transactionQualifiers;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    /**
     * Массив данных о позиции.
     */
    public void setGoodsData(List<GoodsData> goodsData) {
        // Stores the list reference as given, so changes the caller makes to that list afterwards
        // show up here too.
        this.goodsData = goodsData;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Валюта транзакции, в числовом коде.
     * Например для рублей - "643" , для долларов - "840" .
     */
    public void setCurrency(String currency) {
        // Stored as given, with no check that it is numeric or three characters long.
        this.currency = currency;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    /**
     * Показатель степени валюты, например для рублей - "2" .
     */
    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Код страны, в которой находится платежный терминал.
     * Например для России = 643.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    /**
     * Возможности ядра считывателя при прочтении карты.
     */
    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Сумма операции в минимальных единицах валюты(копейки, тыины)
     */
    public void setAmount(String amount) {
        // No format check is done here; a value like "150.25" would be stored just the same.
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Тип транзакции
     */
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Тип карты
     */
    public ReaderTypeContact getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }

    public EncryptionKeys getEncryptionKeys() {
        return encryptionKeys;
    }

    /**
     * Ключи шифрования данных карты
     */
    public void setEncryptionKeys(EncryptionKeys encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    /**
     * Признак выставления тэга Cryptogram Information Data
     */
    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    public String getRrn() {
        return rrn;
    }

    /**
     * RRN транзакции
     */
    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public ContactlessLimit getLimit() {
        return limit;
    }

    /**
     * Лимит бесконтакта
     */
    public void setLimit(ContactlessLimit limit) {
        this.limit = limit;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    /**
     * Текущее состояние поддержки бесконтакта в терминале
     */
    public void setContactlessMode(ContactlessMode contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * ID мерчанта
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getInfoGoods() {
        return infoGoods;
    }

    public void setInfoGoods(String infoGoods) {
        this.infoGoods = infoGoods;
    }

    public String getCodeSocialProgram() {
        // Null means never set or explicitly cleared; either way the next call yields "000".
        if (codeSocialProgram == null){
            // Writes the default into the field, so toString shows null for this field until this
            // getter has run once, and '000' afterwards.
            codeSocialProgram = "000";
        }
        return codeSocialProgram;
    }

    /**
     * Код операций по приему денежных средств от физических лиц на счета операторов связи,
     * операторов по переводу денежных средств и банковских платежных агентов.
     */
    public void setCodeSocialProgram(String codeSocialProgram) {
        this.codeSocialProgram = codeSocialProgram;
    }

    public CustomSettingTerminal getCustomSettingTerminal() {
        return customSettingTerminal;
    }

    /**
     * Настройка работы приложения с использованием библиотеки
     */
    public TransactionComponents setCustomSettingTerminal(CustomSettingTerminal customSettingTerminal) {
        // Returns this for chaining.
        this.customSettingTerminal = customSettingTerminal;
        return this;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * Код категории мерчанта
     */
    public TransactionComponents setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }

    public String getMerchantNameAndLocationAscii() {
        return merchantNameAndLocationAscii;
    }

    /**
     * Наименование и местоположение мерчанта в ASCII
     */
    public TransactionComponents setMerchantNameAndLocationAscii(String merchantNameAndLocationAscii) {
        this.merchantNameAndLocationAscii = merchantNameAndLocationAscii;
        return this;
    }

    /**
     * Дополнительные возможности(тэг 9F40) терминала.
     */
    public TransactionComponents setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        // Fluent like the other capability setter below, although the matching getters come after
        // both.
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        return this;
    }

    /**
     * Тип терминала в hex
     */
    public TransactionComponents setTerminalTypeHex(String terminalTypeHex) {
        this.terminalTypeHex = terminalTypeHex;
        return this;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getTerminalTypeHex() {
        return terminalTypeHex;
    }

    public MacDataConv getMacData() {
        return macDataConv;
    }

    /**
     * Данные MAC
     */
    public void setMacData(MacDataConv macDataConv) {
        this.macDataConv = macDataConv;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    /**
     * Внешний идентификатор терминала
     */
    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public TerminalProfileData getTerminalProfileData() {
        return terminalProfileData;
    }

    /**
     * Дополнительные данные профиля терминала при чтении карты.
     */
    public void setTerminalProfileData(TerminalProfileData terminalProfileData) {
        this.terminalProfileData = terminalProfileData;
    }

    public MaskPanConfigurationData getMaskPanConfigurationData() {
        return maskPanConfigurationData;
    }


    /**
     * Параметры маскирования pan номера карты
     */
    public void setMaskPanConfigurationData(MaskPanConfigurationData maskPanConfigurationData) {
        this.maskPanConfigurationData = maskPanConfigurationData;
    }

    public String getTerminalTransactionLimit() {
        return terminalTransactionLimit;
    }

    /**
     * Ограничение на выполнение транзакции
     */
    public void setTerminalTransactionLimit(String terminalTransactionLimit) {
        this.terminalTransactionLimit = terminalTransactionLimit;
    }

    /**
     * Получить таймаут для чтения карты.
     */
    public Integer getCardReadingTimeoutMillis() {
        // May return null when never set, because the field is a boxed Integer with no default.
        // Unboxing it straight to int would then throw NullPointerException.
        return cardReadingTimeoutMillis;
    }

    /**
     * Установить таймаут для чтения карты.
     *
     * @param cardReadingTimeoutMillis таймаут для чтения карты.
     */
    public void setCardReadingTimeoutMillis(Integer cardReadingTimeoutMillis) {
        this.cardReadingTimeoutMillis = cardReadingTimeoutMillis;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation. Nested objects and lists contribute their own
        // toString, and null fields print as null. codeSocialProgram shows the raw field, not the
        // getter's "000" default.
        return "TransactionComponents{" +
                "goodsData=" + goodsData +
                ", currency='" + currency + '\'' +
                ", currencyExponent='" + currencyExponent + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", terminalCapabilities='" + terminalCapabilities + '\'' +
                ", amount='" + amount + '\'' +
                ", transactionType=" + transactionType +
                ", readerTypeContact=" + readerTypeContact +
                ", encryptionKeys=" + encryptionKeys +
                ", tagCryptogramInformationData=" + tagCryptogramInformationData +
                ", rrn='" + rrn + '\'' +
                ", limit=" + limit +
                ", contactlessMode=" + contactlessMode +
                ", merchantId='" + merchantId + '\'' +
                ", infoGoods='" + infoGoods + '\'' +
                ", codeSocialProgram='" + codeSocialProgram + '\'' +
                ", customSettingTerminal=" + customSettingTerminal +
                ", merchantCategoryCode='" + merchantCategoryCode + '\'' +
                ", merchantNameAndLocationAscii='" + merchantNameAndLocationAscii + '\'' +
                ", additionalTerminalCapabilities='" + additionalTerminalCapabilities + '\'' +
                ", terminalTypeHex='" + terminalTypeHex + '\'' +
                ", transactionQualifiers=" + transactionQualifiers +
                ", macDataConv=" + macDataConv +
                ", externalTerminalId='" + externalTerminalId + '\'' +
                ", binRangesData=" + binRangesData +
                ", terminalProfileData=" + terminalProfileData +
                ", maskPanConfigurationData=" + maskPanConfigurationData +
                ", binRangePaymentSystemDataList=" + binRangePaymentSystemDataList +
                ", terminalTransactionLimit='" + terminalTransactionLimit + '\'' +
                ", enhancedContactlessReaderCapabilities='" + enhancedContactlessReaderCapabilities + '\'' +
                ", cardReadingTimeoutMillis=" + cardReadingTimeoutMillis +
                ", tpmCapabilities='" + tpmCapabilities + '\'' +
                '}';
    }
}
