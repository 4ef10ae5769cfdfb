// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the transaction a card read
// starts.
package m4bank.ru.wangposlib.dto;

public class InputTransactionData {

    private final long amount;
    private final String currencyCode;
    /** EMV transaction type (tag 9C), e.g. "00" goods, "20" refund. */
    private final String transactionType;
    private final String countryCode;
    private final String terminalCapabilities;
    private final String additionalTerminalCapabilities;

    private InputTransactionData(Builder builder) {
        this.amount = builder.amount;
        this.currencyCode = builder.currencyCode;
        this.transactionType = builder.transactionType;
        this.countryCode = builder.countryCode;
        this.terminalCapabilities = builder.terminalCapabilities;
        this.additionalTerminalCapabilities = builder.additionalTerminalCapabilities;
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public static class Builder {

        private final long amount;
        private final String currencyCode;
        private final String transactionType;
        private String countryCode;
        private String terminalCapabilities;
        private String additionalTerminalCapabilities;

        public Builder(long amount, String currencyCode, String transactionType) {
            this.amount = amount;
            this.currencyCode = currencyCode;
            this.transactionType = transactionType;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setTerminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
            this.additionalTerminalCapabilities = additionalTerminalCapabilities;
            return this;
        }

        public InputTransactionData build() {
            return new InputTransactionData(this);
        }
    }
}
