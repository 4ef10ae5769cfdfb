/*
 * Builds the text of a transaction-mode initialisation message from terminal and merchant
 * settings. Callers create a Builder with the terminal serial number, override any defaults
 * through its chained setters, call build(), and read the message from toString(). toString()
 * joins the values in a fixed order and puts an FS before each of the later ones. The built object
 * is immutable and has no getters, so toString() is its only output. The builder fixes the message
 * type and sequence number, so every message it produces starts with the same prefix.
 */
package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

/**
 * Immutable snapshot of the builder's values; every field is copied once in the private
 * constructor, so Builder.build() is the only way to obtain an instance.
 */
public class EnterTransactionModeData {
    private final SpireMessageType messageType;
    private final int sequenceNumber;
    private final String terminalType;
    private final String terminalSerialNumber;
    private final String terminalCountryCode;
    private final String terminalCapabilities;
    private final String terminalAdditionalCapabilities;
    private final String terminalCurrencyCode;
    private final String terminalCurrencyExponent;
    private final String merchantCategoryCode;
    private final String merchantName;
    private final String merchantLocation;
    /**
     * Combined merchant name and location. When it is non-null it replaces merchantName and
     * merchantLocation in the output; when it is null those two are written back to back instead.
     */
    private final String merchantNameLocation;
    private final String transactionCategoryCode;
    private final String timeOut1;
    private final String timeOut2;
    private final String timeOut3;
    private final String operatorPin;
    private final String merchantLanguage;
    private final String encryptedDataKey;
    private final String encryptedMacKey;
    private final String encryptedPinKey;

    /**
     * Copies each builder field. The builder's messageType and sequenceNumber are final constants,
     * so every instance carries the same message type and sequence number 1.
     */
    private EnterTransactionModeData(Builder builder) {
        messageType = builder.messageType;
        sequenceNumber = builder.sequenceNumber;
        terminalType = builder.terminalType;
        terminalSerialNumber = builder.terminalSerialNumber;
        terminalCountryCode = builder.terminalCountryCode;
        terminalCapabilities = builder.terminalCapabilities;
        terminalAdditionalCapabilities = builder.terminalAdditionalCapabilities;
        terminalCurrencyCode = builder.terminalCurrencyCode;
        terminalCurrencyExponent = builder.terminalCurrencyExponent;
        merchantCategoryCode = builder.merchantCategoryCode;
        merchantName = builder.merchantName;
        merchantLocation = builder.merchantLocation;
        merchantNameLocation = builder.merchantNameLocation;
        transactionCategoryCode = builder.transactionCategoryCode;
        timeOut1 = builder.timeOut1;
        timeOut2 = builder.timeOut2;
        timeOut3 = builder.timeOut3;
        operatorPin = builder.operatorPin;
        merchantLanguage = builder.merchantLanguage;
        encryptedDataKey = builder.encryptedDataKey;
        encryptedMacKey = builder.encryptedMacKey;
        encryptedPinKey = builder.encryptedPinKey;
    }

    @Override
    public String toString() {
        // The first eleven parts are written with no separator, so only their lengths mark where
        // each one begins; here the serial number comes before the terminal type, unlike the field
        // order. From transactionCategoryCode on, an FS precedes each value. With defaults, the
        // part after the merchant block is FS "", FS "0", FS "0", FS "0", FS "0000", then four
        // more FS each followed by an empty string. Any null field is written as the text "null"
        // by string concatenation.
        return messageType.getCode()
                + sequenceNumber
                + terminalSerialNumber
                + terminalType
                + terminalCountryCode
                + terminalCapabilities
                + terminalAdditionalCapabilities
                + terminalCurrencyCode
                + terminalCurrencyExponent
                + merchantCategoryCode
                + (merchantNameLocation == null ? merchantName + merchantLocation : merchantNameLocation)
                + SpireSpecialSymbolCode.FS.getCharCode() + transactionCategoryCode
                + SpireSpecialSymbolCode.FS.getCharCode() + timeOut1
                + SpireSpecialSymbolCode.FS.getCharCode() + timeOut2
                + SpireSpecialSymbolCode.FS.getCharCode() + timeOut3
                + SpireSpecialSymbolCode.FS.getCharCode() + operatorPin
                + SpireSpecialSymbolCode.FS.getCharCode() + merchantLanguage
                + SpireSpecialSymbolCode.FS.getCharCode() + encryptedDataKey
                + SpireSpecialSymbolCode.FS.getCharCode() + encryptedMacKey
                + SpireSpecialSymbolCode.FS.getCharCode() + encryptedPinKey;
    }

    /**
     * Collects the settings for one message. Only the serial number is required, and every other
     * field starts from a default constant. Setters return this so calls can be chained, and each
     * call to build() makes a new, independent instance from the current values.
     */
    public static final class Builder {
        private static final String DEFAULT_TERMINAL_TYPE = "22";

        private static final String DEFAULT_TERMINAL_COUNTRY_CODE = "643";

        private static final String DEFAULT_TERMINAL_CAPABILITIES = "E0C0F8";

        private static final String DEFAULT_TERMINAL_ADDITIONAL_CAPABILITIES = "6000A0A001";

        private static final String DEFAULT_TERMINAL_CURRENCY_CODE = "643";

        private static final String DEFAULT_TERMINAL_CURRENCY_EXPONENT = "2";

        private static final String DEFAULT_MERCHANT_CATEGORY_CODE = "0000";

        /**
         * The merchant name and location default to empty, so unless one is set the merchant block
         * adds no characters between the category code and the first FS.
         */
        private static final String DEFAULT_MERCHANT_NAME = "";

        private static final String DEFAULT_MERCHANT_LOCATION = "";

        private static final String DEFAULT_TRANSACTION_CATEGORY_CODE = "";

        private static final String DEFAULT_TIMEOUT_1 = "0";

        private static final String DEFAULT_TIMEOUT_2 = "0";

        private static final String DEFAULT_TIMEOUT_3 = "0";

        private static final String DEFAULT_OPERATOR_PIN = "0000";

        private static final String DEFAULT_MERCHANT_LANGUAGE = "";

        private static final String DEFAULT_ENCRYPTED_DATA_KEY = "";

        private static final String DEFAULT_ENCRYPTED_MAC_KEY = "";

        private static final String DEFAULT_ENCRYPTED_PIN_KEY = "";

        /**
         * The same for every message this builder makes, because there is no setter for the type
         * or the sequence number.
         */
        private final SpireMessageType messageType = SpireMessageType.TRANSACTION_MODE_INITIALISATION;
        private final int sequenceNumber = 1;
        private final String terminalSerialNumber;
        private String terminalType = DEFAULT_TERMINAL_TYPE;
        private String terminalCountryCode = DEFAULT_TERMINAL_COUNTRY_CODE;
        private String terminalCapabilities = DEFAULT_TERMINAL_CAPABILITIES;
        private String terminalAdditionalCapabilities = DEFAULT_TERMINAL_ADDITIONAL_CAPABILITIES;
        private String terminalCurrencyCode = DEFAULT_TERMINAL_CURRENCY_CODE;
        private String terminalCurrencyExponent = DEFAULT_TERMINAL_CURRENCY_EXPONENT;
        private String merchantCategoryCode = DEFAULT_MERCHANT_CATEGORY_CODE;
        private String merchantName = DEFAULT_MERCHANT_NAME;
        private String merchantLocation = DEFAULT_MERCHANT_LOCATION;
        /**
         * Null by default so that toString() falls back to merchantName plus merchantLocation. Any
         * non-null value, even an empty string, overrides both.
         */
        private String merchantNameLocation = null;
        /**
         * transactionCategoryCode, the three timeouts and operatorPin have no setters in this
         * builder, so they are always written with their default values.
         */
        private String transactionCategoryCode = DEFAULT_TRANSACTION_CATEGORY_CODE;
        private String timeOut1 = DEFAULT_TIMEOUT_1;
        private String timeOut2 = DEFAULT_TIMEOUT_2;
        private String timeOut3 = DEFAULT_TIMEOUT_3;
        private String operatorPin = DEFAULT_OPERATOR_PIN;
        private String merchantLanguage = DEFAULT_MERCHANT_LANGUAGE;
        private String encryptedDataKey = DEFAULT_ENCRYPTED_DATA_KEY;
        private String encryptedMacKey = DEFAULT_ENCRYPTED_MAC_KEY;
        private String encryptedPinKey = DEFAULT_ENCRYPTED_PIN_KEY;

        /**
         * The serial number is the only required value and cannot be changed afterwards. It is
         * stored as given, with no check for null or length.
         */
        public Builder(String terminalSerialNumber) {
            this.terminalSerialNumber = terminalSerialNumber;
        }

        public Builder terminalType(String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder terminalCountryCode(String terminalCountryCode) {
            this.terminalCountryCode = terminalCountryCode;
            return this;
        }

        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder terminalAdditionalCapabilities(String terminalAdditionalCapabilities) {
            this.terminalAdditionalCapabilities = terminalAdditionalCapabilities;
            return this;
        }

        public Builder terminalCurrencyCode(String terminalCurrencyCode) {
            this.terminalCurrencyCode = terminalCurrencyCode;
            return this;
        }

        public Builder terminalCurrencyExponent(String terminalCurrencyExponent) {
            this.terminalCurrencyExponent = terminalCurrencyExponent;
            return this;
        }

        public Builder merchantCategoryCode(String merchantCategoryCode) {
            this.merchantCategoryCode = merchantCategoryCode;
            return this;
        }

        public Builder merchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder merchantLocation(String merchantLocation) {
            this.merchantLocation = merchantLocation;
            return this;
        }

        /**
         * Sets the single combined string that is written in place of the separate name and
         * location; passing null brings the separate fields back into use.
         */
        public Builder merchantNameAndLocation(String merchantNameLocation) {
            this.merchantNameLocation = merchantNameLocation;
            return this;
        }

        public Builder merchantLanguage(String merchantLanguage) {
            this.merchantLanguage = merchantLanguage;
            return this;
        }

        public Builder encryptedDataKey(String encryptedDataKey) {
            this.encryptedDataKey = encryptedDataKey;
            return this;
        }

        public Builder encryptedMacKey(String encryptedMacKey) {
            this.encryptedMacKey = encryptedMacKey;
            return this;
        }

        public Builder encryptedPinKey(String encryptedPinKey) {
            this.encryptedPinKey = encryptedPinKey;
            return this;
        }

        /**
         * Creates a new immutable message from the builder's current state. The builder can then
         * be changed and build() called again without affecting earlier results.
         */
        public EnterTransactionModeData build() {
            return new EnterTransactionModeData(this);
        }
    }
}
