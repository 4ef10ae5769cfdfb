/*
 * Builds an unchangeable reversal request with a chained builder. Callers set fields on
 * ReversalDto.Builder in any order, and build() hands the builder to the protected constructor,
 * which copies each value into a final field exposed by a getter. Nothing is validated, so unset
 * reference fields come out null and the primitive transactionAmount comes out 0. Because the
 * constructor takes the builder, a subclass constructor can pass a ReversalDto.Builder, or a
 * subclass of it, to super and reuse this copying.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Data of a reversal request: the operation being reversed (its day and number), the current counters and the card method. CardReversalDto adds the card data.
 */
public class ReversalDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * These counters belong to the reversal request itself and are separate from
     * originalOperationalDayNumber and originalTransactionNumber. The builder keeps the two pairs
     * in separate fields and never derives one pair from the other.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Primitive long: 0 when never set, so an omitted amount cannot be told apart from a zero
     * amount.
     */
    private final long transactionAmount;
    private final Integer originalOperationalDayNumber;
    private final Integer originalTransactionNumber;
    /**
     * currencyCode is a plain string and transactionCurrency is a Currency object. Both are stored
     * independently, and no check keeps them consistent.
     */
    private final String currencyCode;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final String pan;
    private final String cardMethod;
    /**
     * Boxed Boolean: true, false, or null when unset. Unboxing null throws NullPointerException.
     */
    private final Boolean autoReversal;
    private final TransactionMoneyInteractionType transactionMoneyInteractionType;
    private final PIDataType piDataType;
    private final Currency transactionCurrency;
    /**
     * The upper-case name is used the same way in the field, in getTID and in Builder.TID.
     */
    private final String TID;
    private final String hostResponseCode;
    private final Integer mobileTerminalId;
    /**
     * mac and macDataContainer are set by separate builder calls and kept apart, and nothing links
     * the string to the container.
     */
    private final String mac;
    private final String ewk;
    private final MacData macDataContainer;

    /**
     * Reads Builder's private fields directly, which Java permits for a nested class. Each value
     * is copied once, so later builder changes never reach this object. References such as
     * transactionCurrency and macDataContainer are shared, not copied, so changes made to those
     * objects elsewhere stay visible here.
     */
    protected ReversalDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionAmount = builder.transactionAmount;
        originalOperationalDayNumber = builder.originalOperationalDayNumber;
        originalTransactionNumber = builder.originalTransactionNumber;
        currencyCode = builder.currencyCode;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        pan = builder.pan;
        cardMethod = builder.cardMethod;
        autoReversal = builder.autoReversal;
        transactionMoneyInteractionType = builder.transactionMoneyInteractionType;
        piDataType = builder.piDataType;
        transactionCurrency = builder.transactionCurrency;
        TID = builder.TID;
        hostResponseCode = builder.hostResponseCode;
        mobileTerminalId = builder.mobileTerminalId;
        mac = builder.mac;
        ewk = builder.ewk;
        macDataContainer = builder.macDataContainer;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    /**
     * Returns 0 when the builder never set an amount.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns null when the builder never set it; unboxing without a check throws.
     */
    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getGmt() {
        return gmt;
    }

    public String getPan() {
        return pan;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    /**
     * May return null; compare with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getAutoReversal() {
        return autoReversal;
    }

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        return transactionMoneyInteractionType;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getTID() {
        return TID;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    /**
     * Mutable and unsynchronized. Each setter stores its argument and returns this, and a repeated
     * call replaces the earlier value. The builder can be reused after build() to produce further
     * objects with changed fields.
     */
    public static class Builder {
        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        /**
         * Starts at 0, the value build() passes on when transactionAmount is never called.
         */
        private long transactionAmount;
        private Integer originalOperationalDayNumber;
        private Integer originalTransactionNumber;
        private String currencyCode;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private String pan;
        private String cardMethod;
        private Boolean autoReversal;
        private TransactionMoneyInteractionType transactionMoneyInteractionType;
        private PIDataType piDataType;
        private Currency transactionCurrency;
        private String TID;
        private String hostResponseCode;
        private Integer mobileTerminalId;
        private String mac;
        private String ewk;
        private MacData macDataContainer;

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        /**
         * Stored separately from operationalDayNumber; setting one never fills the other.
         */
        public Builder originalOperationalDayNumber(Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public Builder originalTransactionNumber(Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * Passing null restores the unset state.
         */
        public Builder autoReversal(Boolean autoReversal) {
            this.autoReversal = autoReversal;
            return this;
        }

        public Builder transactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
            this.transactionMoneyInteractionType = transactionMoneyInteractionType;
            return this;
        }

        public Builder piDataType(PIDataType piDataType) {
            this.piDataType = piDataType;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        public Builder TID(String TID) {
            this.TID = TID;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values. Two calls with no change
         * in between give objects with equal fields that share the same referenced objects.
         */
        public ReversalDto build() {
            return new ReversalDto(this);
        }
    }
}
