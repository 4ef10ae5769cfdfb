/*
 * Immutable carrier of the card-operation values a slip prints, made only through the nested
 * Builder because the constructor is private. Each builder method stores one value and returns the
 * builder, so calls can chain in any order, and build copies whatever has been set into a new
 * instance. Nothing is checked, so any enum or string that was never set stays null and readers of
 * the getters must handle null. The pan and the signature are kept exactly as given, and this
 * class neither masks nor decodes them.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.aisinoprinterlib.enums.TypeInteraction;
import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;

/**
 * Card operation lines of a slip. The signature is a Base64 image; the original PAN is printed
 * for refunds and reversals that have no PAN of their own.
 */
public class TransactionData {

    /**
     * These three enum fields have no default and stay null unless the builder sets them.
     */
    private final TransactionStatusEnum transactionStatus;
    private final TypeVerification typeVerification;
    private final TypeInteraction interaction;
    /**
     * The strings from here on are kept exactly as passed, with no trimming, format check or
     * length limit.
     */
    private final String terminalNumber;
    private final String typeCard;
    /**
     * This is the full value as supplied, and no masking is applied anywhere in this class.
     */
    private final String pan;
    private final String originalPan;
    private final String rrn;
    private final String applicationId;
    private final String applicationLabel;
    private final String terminalVerificationResults;
    private final String authCode;
    private final String hostResultCode;
    private final String cardHolderName;
    /**
     * The signature is returned as the same string, and decoding it is left to whoever prints it.
     */
    private final String signature;

    /**
     * Every builder field is copied here, so later changes to the builder do not reach an object
     * that is already built.
     */
    private TransactionData(Builder builder) {
        this.transactionStatus = builder.transactionStatus;
        this.typeVerification = builder.typeVerification;
        this.interaction = builder.interaction;
        this.terminalNumber = builder.terminalNumber;
        this.typeCard = builder.typeCard;
        this.pan = builder.pan;
        this.originalPan = builder.originalPan;
        this.rrn = builder.rrn;
        this.applicationId = builder.applicationId;
        this.applicationLabel = builder.applicationLabel;
        this.terminalVerificationResults = builder.terminalVerificationResults;
        this.authCode = builder.authCode;
        this.hostResultCode = builder.hostResultCode;
        this.cardHolderName = builder.cardHolderName;
        this.signature = builder.signature;
    }

    /**
     * The getters return the stored references directly, and since these are only enums and
     * strings, callers cannot change a built object.
     */
    public TransactionStatusEnum getTransactionStatus() {
        return transactionStatus;
    }

    public TypeVerification getTypeVerification() {
        return typeVerification;
    }

    public TypeInteraction getInteraction() {
        return interaction;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public String getPan() {
        return pan;
    }

    public String getOriginalPan() {
        return originalPan;
    }

    public String getRrn() {
        return rrn;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        // Only the status, the verification type and the rrn go into the text form, so the pan,
        // the original pan, the signature and the other values stay out of any log that prints
        // this object.
        return "TransactionData{transactionStatus=" + transactionStatus + ", typeVerification=" + typeVerification + ", rrn='" + rrn + "'}";
    }

    /**
     * The builder is mutable and not synchronized, and each build call makes a new object from the
     * values set so far.
     */
    public static class Builder {
        private TransactionStatusEnum transactionStatus;
        private TypeVerification typeVerification;
        private TypeInteraction interaction;
        private String terminalNumber;
        private String typeCard;
        private String pan;
        private String originalPan;
        private String rrn;
        private String applicationId;
        private String applicationLabel;
        private String terminalVerificationResults;
        private String authCode;
        private String hostResultCode;
        private String cardHolderName;
        private String signature;

        public Builder transactionStatus(TransactionStatusEnum transactionStatus) {
            this.transactionStatus = transactionStatus;
            return this;
        }

        public Builder typeVerification(TypeVerification typeVerification) {
            this.typeVerification = typeVerification;
            return this;
        }

        public Builder interaction(TypeInteraction interaction) {
            this.interaction = interaction;
            return this;
        }

        public Builder terminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        public Builder typeCard(String typeCard) {
            this.typeCard = typeCard;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder originalPan(String originalPan) {
            this.originalPan = originalPan;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder applicationLabel(String applicationLabel) {
            this.applicationLabel = applicationLabel;
            return this;
        }

        public Builder terminalVerificationResults(String terminalVerificationResults) {
            this.terminalVerificationResults = terminalVerificationResults;
            return this;
        }

        public Builder authCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * No setter has to be called first, since a fresh builder yields an object with every
         * field null.
         */
        public TransactionData build() {
            return new TransactionData(this);
        }
    }
}
