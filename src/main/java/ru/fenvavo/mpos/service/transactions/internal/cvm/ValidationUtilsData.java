/*
 * Immutable bundle of card, terminal-profile and transaction values that ValidationUtils passes to
 * its validators. Instances are made only by Builder.build, which copies whatever the setters
 * stored. Unset fields stay null. The flags are boxed Booleans, so null stays distinct from false,
 * and each validator treats null in its own way.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;

public class ValidationUtilsData {

    /**
     * Only an explicit false makes ValidatorEmvTags reject contact EMV. Null and true both allow
     * it.
     */
    private final Boolean allowChipCards;
    /**
     * Only an explicit true makes ValidatorMandatoryChip reject magnetic stripe reads.
     */
    private final Boolean mandatoryChip;
    /**
     * ValidatorPans compares only the last four characters. Null, or fewer than four characters,
     * counts as missing.
     */
    private final String cardNumber;
    private final CardTransType cardTransType;
    /**
     * True lets a magnetic stripe read pass even when a chip is mandatory. Null counts as false.
     */
    private final Boolean emvChipFallback;
    private final String expDate;
    private final Boolean skipExpireDateChecking;
    /**
     * Compared with cardNumber only for REFUND types other than ORIGINAL, and for CANCEL.
     */
    private final String originalCardNumber;
    private final Date serverTime;
    /**
     * Null makes ValidatorPans accept any card numbers.
     */
    private final TransactionTypeConv transactionType;
    /**
     * Matters only when the transaction type is REFUND. ORIGINAL skips the comparison with the
     * original card, and null acts like any other non-ORIGINAL value.
     */
    private final RefundType refundType;

    /**
     * Private, so instances come only from Builder. Each field is copied once and never
     * reassigned.
     */
    private ValidationUtilsData(Builder builder) {
        allowChipCards = builder.allowChipCards;
        mandatoryChip = builder.mandatoryChip;
        cardNumber = builder.cardNumber;
        cardTransType = builder.cardTransType;
        emvChipFallback = builder.emvChipFallback;
        expDate = builder.expDate;
        skipExpireDateChecking = builder.skipExpireDateChecking;
        originalCardNumber = builder.originalCardNumber;
        serverTime = builder.serverTime;
        transactionType = builder.transactionType;
        refundType = builder.refundType;
    }

    public RefundType getRefundType() {
        return refundType;
    }

    public String getExpDate() {
        return expDate;
    }

    public Boolean getSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public Boolean getEmvChipFallback() {
        return emvChipFallback;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public Boolean getMandatoryChip() {
        return mandatoryChip;
    }

    public Boolean getAllowChipCards() {
        return allowChipCards;
    }

    public String getOriginalCardNumber() {
        return originalCardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }


    /**
     * Mutable collector of values for one ValidationUtilsData. Each setter returns the builder for
     * chaining, and calling a setter twice keeps the last value.
     */
    public static class Builder {
        private Boolean allowChipCards;
        private Boolean mandatoryChip;
        private String cardNumber;
        private CardTransType cardTransType;
        private Boolean emvChipFallback;
        private String expDate;
        private Boolean skipExpireDateChecking;
        private String originalCardNumber;
        private Date serverTime;
        private TransactionTypeConv transactionType;
        private RefundType refundType;


        public Builder refundType(RefundType refundType) {
            this.refundType = refundType;
            return this;
        }

        public Builder transactionType(TransactionTypeConv transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder originalCardNumber(String originalCardNumber) {
            this.originalCardNumber = originalCardNumber;
            return this;
        }


        public Builder mandatoryChip(Boolean mandatoryChip) {
            this.mandatoryChip = mandatoryChip;
            return this;
        }


        public Builder allowChipCards(Boolean allowChipCards) {
            this.allowChipCards = allowChipCards;
            return this;
        }

        public Builder cardTransType(CardTransType cardTransType) {
            this.cardTransType = cardTransType;
            return this;
        }

        public Builder emvChipFallback(Boolean emvChipFallback) {
            this.emvChipFallback = emvChipFallback;
            return this;
        }

        public Builder serverTime(Date serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public Builder expDate(String expDate) {
            this.expDate = expDate;
            return this;
        }

        public Builder skipExpireDateChecking(Boolean skipExpireDateChecking) {
            this.skipExpireDateChecking = skipExpireDateChecking;
            return this;
        }


        /**
         * Does no checking, so missing values are stored as null. The builder can be reused, and
         * each build copies its current values into a new instance.
         */
        public ValidationUtilsData build() {
            return new ValidationUtilsData(this);
        }
    }
}
