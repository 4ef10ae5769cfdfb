/*
 * Immutable bundle for a manually entered card payment, assembled through its Builder. It holds
 * serialized card data, track2 data, an amount, MAC data, an external terminal id and a
 * transaction type. Only the serialized card data is required, as the Builder constructor
 * argument; the other values are optional and are copied into final fields when build() runs.
 */
package ru.fenvavo.aisino_common.data;

public class ManualCardPaymentData {

    private final String serializedCardDataForEncryption;
    private final String track2Data;
    private final long amount;
    private final MacData macData;
    private final String externalTerminalId;
    private final TransactionType transactionType;

    /**
     * Values are copied once, so later Builder calls do not alter an object that has already been
     * built.
     */
    private ManualCardPaymentData(Builder builder) {
        this.serializedCardDataForEncryption = builder.serializedCardDataForEncryption;
        this.track2Data = builder.track2Data;
        this.amount = builder.amount;
        this.macData = builder.macData;
        this.externalTerminalId = builder.externalTerminalId;
        this.transactionType = builder.transactionType;
    }

    public String getSerializedCardDataForEncryption() {
        return serializedCardDataForEncryption;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public long getAmount() {
        return amount;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public static class Builder {

        /**
         * Final and set only by the Builder constructor, so it cannot be skipped or replaced
         * later, though a null argument is not rejected.
         */
        private final String serializedCardDataForEncryption;

        private String track2Data;
        /**
         * An amount that is never set stays 0 and unset references stay null, because build()
         * performs no checks; callers must supply every value they rely on.
         */
        private long amount;
        private MacData macData;
        private String externalTerminalId;
        private TransactionType transactionType;

        public Builder(String serializedCardDataForEncryption) {
            this.serializedCardDataForEncryption = serializedCardDataForEncryption;
        }

        public Builder track2Data(String track2Data) {
            this.track2Data = track2Data;
            return this;
        }

        public Builder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder externalTerminalId(String externalTerminalId) {
            this.externalTerminalId = externalTerminalId;
            return this;
        }

        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder macData(MacData macData) {
            this.macData = macData;
            return this;
        }

        /**
         * Each call returns a new instance from the current builder values, so one Builder can
         * produce several objects that differ only in the fields changed between calls.
         */
        public ManualCardPaymentData build() {
            return new ManualCardPaymentData(this);
        }
    }
}
