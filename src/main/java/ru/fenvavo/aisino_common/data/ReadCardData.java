/*
 * Carries every input a card read needs (amount, operation numbers, encrypted keys, currency and
 * country codes, reader and merchant settings, timeout and PIN flag) in final fields set through
 * the nested Builder. The only way in is Builder: its constructor takes the transaction type, its
 * chained setters fill the rest, and build() passes the builder to the private constructor. That
 * constructor copies every builder field, picks the timeout, and then calls buildEmvParam, which
 * turns the copied values into the EmvParamDataExternal object returned by getEmvParams, filling
 * defaults for some missing values. Several merchant and terminal fields have no getter and reach
 * callers only through that object.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplateDto;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Класс, содержащий данные для считывании карты через ридер устройства
 */
public class ReadCardData {
    /**
     * Таймаут считывания по умолчанию(время ожидания считывания карты), после истечения возвращается ошибка
     */
    private static final int DefaultTimeout = 60000;
    /**
     * Created by the field initializer before the constructor body runs, so it already exists when
     * buildEmvParam fills it; getEmvParams hands out this same object rather than a copy, so
     * changes a caller makes to it show up in later calls.
     */
    protected final EmvParamDataExternal emvParams = new EmvParamDataExternal();
    /**
     * Сумма операции в копейках
     */
    protected final long amount;
    /**
     * Номер операции
     */
    protected final int transactionNumber;
    /**
     * Порядковый номер операции
     */
    protected final int operationDayNumber;
    /**
     * Зашифрованный ключ шифрования pinкода
     */
    protected final String encryptedPinKey;
    /**
     * Зашифрованный ключ для подсчета MAC
     */
    protected final String encryptedMacKey;
    /**
     * Зашифрованный ключ шифрования данных
     */
    protected final String encryptedDataKey;
    /**
     * Код валюты согласно ISO-4217
     */
    protected final String currencyCode;
    /**
     * Референсная валюта терминального устройства(не обязательная, для Эмв)
     */
    private final String referCurrencyCode;
    /**
     * Показатель степени для коэффициента валюты(Например: 840 - 2)
     */
    protected final String currencyExponent;
    /**
     * Референсный показатель степени для коэффициента валюты(Например: 840 - 2)
     */
    private final Integer referCurrencyExponent;
    /**
     * Код страны согласно ISO-3166-1
     */
    protected final String countryCode;
    /**
     * Возможности считывающего устройства
     */
    protected final String capabilities;
    /**
     * Used for two EMV settings at once in buildEmvParam; when null, both settings get the same
     * fixed default string instead.
     */
    protected final String terminalTransactionQualifiers;
    /**
     * When null, buildEmvParam puts a fixed default in its place, so this class always writes some
     * extra capability value into emvParams.
     */
    protected final String additionalCapabilities;
    /**
     * Серийный номер считывающего устройства
     */
    protected final String readerSerialNumber;
    /**
     * HEX-Идентификатор терминального устройства для Emv
     */
    private final String terminalIdHex;
    /**
     * HEX-Тип терминального устройства для Emv
     */
    private final String terminalTypeHex;
    /**
     * ID мерчанта для Emv
     */
    private final String merchantId;
    /**
     * Возможности ТВМ для Emv
     */
    private final String tpmCapabilities;
    /**
     * HEX-Имя мерчанта для Emv
     */
    private final String merchantNameHex;
    /**
     * Категория мерчанта для Emv
     */
    private final String merchantCategoryCode;
    /**
     * Настроечные данные для пинпада
     */
    private final PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
    /**
     * Has no getter; it is passed to emvParams as given, null included, with no default.
     */
    private final String enhancedContactlessReaderCapabilities;
    /**
     * The one value the Builder takes in its constructor; besides its getter, it is also copied
     * into emvParams as the transaction type.
     */
    protected final TransactionType transactionType;
    /**
     * Таймаут считывания(время ожидания считывания карты), после истечения возвращается ошибка
     */
    protected final int timeout;
    /**
     * Данные для подсчета MAC
     */
    protected final MacData macData;
    /**
     * Внешний идентификатор терминала
     */
    protected final String externalTerminalId;
    /**
     * Запрашивать пинкод или не запрашивать
     */
    protected final boolean pinpad;

    /**
     * Reachable only through Builder.build(). Copies every builder value first and calls
     * buildEmvParam last, because that method reads the final fields set here; called earlier, it
     * would see them still null or zero.
     */
    private ReadCardData(final Builder builder) {
        this.amount = builder.amount;
        this.transactionNumber = builder.transactionNumber;
        this.operationDayNumber = builder.operationDayNumber;
        this.encryptedPinKey = builder.encryptedPinKey;
        this.encryptedMacKey = builder.encryptedMacKey;
        this.encryptedDataKey = builder.encryptedDataKey;
        this.currencyCode = builder.currencyCode;
        this.currencyExponent = builder.currencyExponent;
        this.countryCode = builder.countryCode;
        this.capabilities = builder.capabilities;
        this.terminalTransactionQualifiers = builder.terminalTransactionQualifiers;
        this.additionalCapabilities = builder.additionalCapabilities;
        this.readerSerialNumber = builder.readerSerialNumber;
        this.macData = builder.macData;
        this.externalTerminalId = builder.externalTerminalId;
        this.transactionType = builder.transactionType;
        this.pinpadDisplayTemplateDto = builder.pinpadDisplayTemplateDto;
        this.enhancedContactlessReaderCapabilities = builder.enhancedContactlessReaderCapabilities;
        this.merchantCategoryCode = builder.merchantCategoryCode;
        this.tpmCapabilities = builder.tpmCapabilities;
        this.merchantNameHex = builder.merchantNameHex;
        this.merchantId = builder.merchantId;
        this.terminalIdHex = builder.terminalIdHex;
        this.terminalTypeHex = builder.terminalTypeHex;
        this.referCurrencyExponent = builder.referCurrencyExponent;
        this.referCurrencyCode = builder.referCurrencyCode;

        // The builder keeps the timeout as a boxed Integer, so null means setTimeout was never
        // called and DefaultTimeout (60000) is used. Any value that was set is kept, so
        // setTimeout(0) gives 0, not 60000.
        if (builder.timeout == null) {
            this.timeout = ReadCardData.DefaultTimeout;
        } else {
            this.timeout = builder.timeout;
        }
        this.pinpad = builder.pinpad;
        buildEmvParam();
    }

    /**
     * Copies the request values into emvParams. Values behind null checks are written only when
     * present, so whatever emvParams already held for them stays. Two values fall back to fixed
     * defaults, and the last group is written unconditionally.
     */
    private void buildEmvParam() {
        if (countryCode != null) {
            emvParams.setCountryCode(countryCode);
        }
        if (currencyCode != null) {
            emvParams.setTransCurrCode(currencyCode);
        }

        if (capabilities != null) {
            emvParams.setCapability(capabilities);
        }
        // The exponent is kept as a string and parsed here; for example, "2" becomes 2. A
        // non-numeric string makes Integer.parseInt throw NumberFormatException, which escapes
        // from build().
        if (currencyExponent != null) {
            emvParams.setTransCurrExp(Integer.parseInt(currencyExponent));
        }
        // Unlike the fields above, a missing value is not skipped but replaced by a fixed default.
        if (additionalCapabilities != null) {
            emvParams.setExCapability(additionalCapabilities);
        } else {
            emvParams.setExCapability("6000A0A001");
        }
        // The same qualifier string goes to both setters, so the two EMV settings always match;
        // with no value, both receive "3620C000".
        if (terminalTransactionQualifiers != null) {
            emvParams.setPaywave_ttq(terminalTransactionQualifiers);
            emvParams.setTermTransQuali(terminalTransactionQualifiers);
        } else {
            emvParams.setPaywave_ttq("3620C000");
            emvParams.setTermTransQuali("3620C000");
        }
        // Adds the DDOL default only when the TLV map has no value for that tag, so an entry
        // already there is kept rather than overwritten.
        if (emvParams.getTlvMap().get(BaseEmvTag.DefaultValueForDDOL) == null) {
            emvParams.getTlvMap().put(BaseEmvTag.DefaultValueForDDOL, "9F3704");
        }
        // These two flags are turned on for every request, whatever the builder held.
        emvParams.setGetDataPIN(true);

        emvParams.setSupportPseSel(true);
        // From here on, values are passed as given, null included, without the checks used above.
        emvParams.setEnhancedContactlessReaderCapabilities(enhancedContactlessReaderCapabilities);
        emvParams.setMerchantCategoryCode(merchantCategoryCode);
        emvParams.setTpmCapabilities(tpmCapabilities);
        emvParams.setMerchantNameHex(merchantNameHex);
        emvParams.setMerchantId(merchantId);
        emvParams.setTerminalIdHex(terminalIdHex);
        emvParams.setTerminalTypeHex(terminalTypeHex);
        emvParams.setReferCurrExp(referCurrencyExponent);
        emvParams.setReferCurrCode(referCurrencyCode);
        emvParams.setTransType(transactionType);
    }

    public PinpadDisplayTemplateDto getPinpadDisplayTemplateDto() {
        return pinpadDisplayTemplateDto;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEncryptedPinKey() {
        return encryptedPinKey;
    }

    public String getEncryptedMacKey() {
        return encryptedMacKey;
    }

    public String getEncryptedDataKey() {
        return encryptedDataKey;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Always either the value given to the builder or DefaultTimeout; see the constructor.
     */
    public int getTimeout() {
        return timeout;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Returns the object filled during construction; buildEmvParam decides which values it holds.
     */
    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    /**
     * Collects values before build(). Only the transaction type is required; any setter not called
     * leaves its Java default: null for objects, 0 for the amount and the two numbers, and false
     * for pinpad. One builder can build several instances, each with its own emvParams, because
     * the field initializer runs per instance.
     */
    public static class Builder {
        private final TransactionType transactionType;
        private String enhancedContactlessReaderCapabilities;
        private long amount;
        private int transactionNumber;
        private int operationDayNumber;
        private String encryptedPinKey;
        private String encryptedMacKey;
        private String encryptedDataKey;
        private String currencyCode;
        private String referCurrencyCode;
        private String currencyExponent;
        private Integer referCurrencyExponent;
        private String countryCode;
        private String capabilities;
        /**
         * Boxed, so null marks a timeout that was never set; the constructor then uses
         * DefaultTimeout.
         */
        private Integer timeout;
        private String terminalTransactionQualifiers;
        private String readerSerialNumber;
        private String additionalCapabilities;
        private String merchantNameHex;
        private String merchantCategoryCode;
        private String tpmCapabilities;
        private String merchantId;
        private String terminalTypeHex;
        private String terminalIdHex;
        private MacData macData;
        private String externalTerminalId;
        private PinpadDisplayTemplateDto pinpadDisplayTemplateDto;
        private boolean pinpad;

        /**
         * The transaction type is final here and cannot be replaced by a later setter.
         */
        public Builder(final TransactionType transactionType) {
            this.transactionType = transactionType;
        }

        public Builder referCurrencyCode(final String referCurrencyCode) {
            this.referCurrencyCode = referCurrencyCode;
            return this;
        }

        public Builder referCurrencyExponent(final Integer referCurrencyExponent) {
            this.referCurrencyExponent = referCurrencyExponent;
            return this;
        }

        public Builder terminalTypeHex(final String terminalTypeHex) {
            this.terminalTypeHex = terminalTypeHex;
            return this;
        }

        public Builder terminalIdHex(final String terminalIdHex) {
            this.terminalIdHex = terminalIdHex;
            return this;
        }

        public Builder merchantId(final String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder merchantNameHex(final String merchantNameHex) {
            this.merchantNameHex = merchantNameHex;
            return this;
        }

        public Builder readerSerialNumber(final String readerSerialNumber) {
            this.readerSerialNumber = readerSerialNumber;
            return this;
        }

        public Builder tpmCapabilities(final String tpmCapabilities) {
            this.tpmCapabilities = tpmCapabilities;
            return this;
        }

        public Builder merchantCategoryCode(final String merchantCategoryCode) {
            this.merchantCategoryCode = merchantCategoryCode;
            return this;
        }

        public Builder enhancedContactlessReaderCapabilities(final String enhancedContactlessReaderCapabilities) {
            this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
            return this;
        }

        public Builder pinpadDisplayTemplateDto(final PinpadDisplayTemplateDto pinpadDisplayTemplateDto) {
            this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
            return this;
        }

        public Builder pinpad(final boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public Builder terminalTransactionQualifiers(final String terminalTransactionQualifiers) {
            this.terminalTransactionQualifiers = terminalTransactionQualifiers;
            return this;
        }

        public Builder setAdditionalCapabilities(final String additionalCapabilities) {
            this.additionalCapabilities = additionalCapabilities;
            return this;
        }

        public Builder setEncryptedPinKey(final String encryptedPinKey) {
            this.encryptedPinKey = encryptedPinKey;
            return this;
        }

        public Builder setEncryptedMacKey(final String encryptedMacKey) {
            this.encryptedMacKey = encryptedMacKey;
            return this;
        }

        public Builder setEncryptedDataKey(final String encryptedDataKey) {
            this.encryptedDataKey = encryptedDataKey;
            return this;
        }

        /**
         * The int is boxed into timeout, so any call, even with 0, replaces the default.
         */
        public Builder setTimeout(final int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setAmount(final long amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCurrencyCode(final String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Stored as text and parsed only in build(), so a value Integer.parseInt cannot read fails
         * there rather than here.
         */
        public Builder setCurrencyExponent(final String currencyExponent) {
            this.currencyExponent = currencyExponent;
            return this;
        }

        public Builder setCountryCode(final String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setCapabilities(final String capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder setTransactionNumber(final int transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder setOperationDayNumber(final int operationDayNumber) {
            this.operationDayNumber = operationDayNumber;
            return this;
        }

        public Builder setMacData(final MacData macData) {
            this.macData = macData;
            return this;
        }

        public Builder setExternalTerminalId(final String externalTerminalId) {
            this.externalTerminalId = externalTerminalId;
            return this;
        }

        /**
         * Each call constructs a new ReadCardData from the builder's current values and fills a
         * fresh emvParams; later setter calls do not affect instances already built.
         */
        public ReadCardData build() {
            return new ReadCardData(this);
        }
    }
}
