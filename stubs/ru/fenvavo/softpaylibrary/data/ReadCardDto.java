// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the card read (and transaction) the kernel is asked for.
package ru.fenvavo.softpaylibrary.data;

import java.security.Key;

import ru.fenvavo.softpaylibrary.enums.CurrencyCode;
import ru.fenvavo.softpaylibrary.enums.TransactionType;

public class ReadCardDto {

    private final long amount;
    private final CurrencyCode currencyCode;
    private final TransactionType transactionType;
    private final String additionalTerminalCapabilities;
    private final String merchantNameAndLocationHex;
    private final long terminalTransactionLimit;
    private final Key dataEncryptionKey;
    private final String merchantCategoryCode;
    private final String terminalCountryCode;
    private final String terminalType;
    private final String ttq;
    private final int timeoutMillis;
    private final boolean pinByPass;
    private final String enhancedContactlessReaderCapabilities;
    private final String tpmCapabilities;
    private final String terminalCapabilities;

    private ReadCardDto(Builder builder) {
        this.amount = builder.amount;
        this.currencyCode = builder.currencyCode;
        this.transactionType = builder.transactionType;
        this.additionalTerminalCapabilities = builder.additionalTerminalCapabilities;
        this.merchantNameAndLocationHex = builder.merchantNameAndLocationHex;
        this.terminalTransactionLimit = builder.terminalTransactionLimit;
        this.dataEncryptionKey = builder.dataEncryptionKey;
        this.merchantCategoryCode = builder.merchantCategoryCode;
        this.terminalCountryCode = builder.terminalCountryCode;
        this.terminalType = builder.terminalType;
        this.ttq = builder.ttq;
        this.timeoutMillis = builder.timeoutMillis;
        this.pinByPass = builder.pinByPass;
        this.enhancedContactlessReaderCapabilities = builder.enhancedContactlessReaderCapabilities;
        this.tpmCapabilities = builder.tpmCapabilities;
        this.terminalCapabilities = builder.terminalCapabilities;
    }

    public long getAmount() {
        return amount;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getMerchantNameAndLocationHex() {
        return merchantNameAndLocationHex;
    }

    public long getTerminalTransactionLimit() {
        return terminalTransactionLimit;
    }

    public Key getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getTerminalCountryCode() {
        return terminalCountryCode;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTtq() {
        return ttq;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public static class Builder {

        private final long amount;
        private final CurrencyCode currencyCode;
        private final TransactionType transactionType;
        private String additionalTerminalCapabilities;
        private String merchantNameAndLocationHex;
        private long terminalTransactionLimit;
        private Key dataEncryptionKey;
        private String merchantCategoryCode;
        private String terminalCountryCode;
        private String terminalType;
        private String ttq;
        private int timeoutMillis;
        private boolean pinByPass;
        private String enhancedContactlessReaderCapabilities;
        private String tpmCapabilities;
        private String terminalCapabilities;

        public Builder(long amount, CurrencyCode currencyCode, TransactionType transactionType) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.transactionType = transactionType;
        }

        public Builder setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
            this.additionalTerminalCapabilities = additionalTerminalCapabilities;
            return this;
        }

        public Builder setMerchantNameAndLocationHex(String merchantNameAndLocationHex) {
            this.merchantNameAndLocationHex = merchantNameAndLocationHex;
            return this;
        }

        public Builder setTerminalTransactionLimit(long terminalTransactionLimit) {
            this.terminalTransactionLimit = terminalTransactionLimit;
            return this;
        }

        public Builder setDataEncryptionKey(Key dataEncryptionKey) {
            this.dataEncryptionKey = dataEncryptionKey;
            return this;
        }

        public Builder setMerchantCategoryCode(String merchantCategoryCode) {
            this.merchantCategoryCode = merchantCategoryCode;
            return this;
        }

        public Builder setTerminalCountryCode(String terminalCountryCode) {
            this.terminalCountryCode = terminalCountryCode;
            return this;
        }

        public Builder setTerminalType(String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder setTtq(String ttq) {
            this.ttq = ttq;
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setPinByPass(boolean pinByPass) {
            this.pinByPass = pinByPass;
            return this;
        }

        public Builder setEnhancedContactlessReaderCapabilities(String enhancedContactlessReaderCapabilities) {
            this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
            return this;
        }

        public Builder setTpmCapabilities(String tpmCapabilities) {
            this.tpmCapabilities = tpmCapabilities;
            return this;
        }

        public Builder setTerminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public ReadCardDto build() {
            return new ReadCardDto(this);
        }
    }
}
