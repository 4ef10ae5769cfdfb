/*
 * Holds the details a card-operation slip prints, as an immutable value built through the nested
 * Builder. The builder has no required arguments: every field starts as null and is filled by
 * chained setters. build() passes the builder to the private constructor, which copies all
 * nineteen fields. The transaction date is always stored as text; the Builder accepts it either as
 * ready text or as a Date, which it formats on the spot with its fixed pattern. Getters return the
 * stored values unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * The card operation as a slip shows it. The date is kept as printed text: a Date given to the
 * builder is written as dd.MM.yyyy HH:mm:ss.
 */
public class TransactionSlipData {

    /**
     * Any of these fields may be null, since the builder never requires or checks a value.
     */
    private final String currencyCode;
    private final String terminalVerificationResults;
    private final String rrn;
    private final String applicationId;
    private final String applicationLabel;
    private final String typeCard;
    private final String pan;
    private final String cardHolderName;
    private final String authCode;
    private final String hostResultCode;
    private final ExternalVerificationType typeVerification;
    private final CardTransTypeConv interaction;
    private final TransactionStatus transactionStatus;
    /**
     * Text only, never a Date: whatever the builder last received for the date, in either form,
     * ends up here as a string or null.
     */
    private final String transactionDate;
    private final String originalPan;
    private final String terminalNumber;
    private final String signature;
    private final String email;
    private final String phone;

    /**
     * Private, so instances come only from Builder.build(). Values are read from the builder once,
     * and later builder changes do not affect an object already built.
     */
    private TransactionSlipData(Builder builder) {
        this.currencyCode = builder.currencyCode;
        this.terminalVerificationResults = builder.terminalVerificationResults;
        this.rrn = builder.rrn;
        this.applicationId = builder.applicationId;
        this.applicationLabel = builder.applicationLabel;
        this.typeCard = builder.typeCard;
        this.pan = builder.pan;
        this.cardHolderName = builder.cardHolderName;
        this.authCode = builder.authCode;
        this.hostResultCode = builder.hostResultCode;
        this.typeVerification = builder.typeVerification;
        this.interaction = builder.interaction;
        this.transactionStatus = builder.transactionStatus;
        this.transactionDate = builder.transactionDate;
        this.originalPan = builder.originalPan;
        this.terminalNumber = builder.terminalNumber;
        this.signature = builder.signature;
        this.email = builder.email;
        this.phone = builder.phone;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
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

    public String getTypeCard() {
        return typeCard;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public ExternalVerificationType getTypeVerification() {
        return typeVerification;
    }

    public CardTransTypeConv getInteraction() {
        return interaction;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getOriginalPan() {
        return originalPan;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getSignature() {
        return signature;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Reusable: build() can be called again after more setter calls, each time giving a separate
     * object with the builder's values at that moment.
     */
    public static class Builder {
        /**
         * Two-digit day, month, hour (24-hour clock), minute and second, with a four-digit year;
         * used only by the Date overload of transactionDate.
         */
        private static final String DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";

        private String currencyCode;
        private String terminalVerificationResults;
        private String rrn;
        private String applicationId;
        private String applicationLabel;
        private String typeCard;
        private String pan;
        private String cardHolderName;
        private String authCode;
        private String hostResultCode;
        private ExternalVerificationType typeVerification;
        private CardTransTypeConv interaction;
        private TransactionStatus transactionStatus;
        private String transactionDate;
        private String originalPan;
        private String terminalNumber;
        private String signature;
        private String email;
        private String phone;

        /**
         * Each setter overwrites its field and returns this builder, so the last call for a field
         * wins.
         */
        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder terminalVerificationResults(String terminalVerificationResults) {
            this.terminalVerificationResults = terminalVerificationResults;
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

        public Builder typeCard(String typeCard) {
            this.typeCard = typeCard;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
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

        public Builder typeVerification(ExternalVerificationType typeVerification) {
            this.typeVerification = typeVerification;
            return this;
        }

        public Builder interaction(CardTransTypeConv interaction) {
            this.interaction = interaction;
            return this;
        }

        public Builder transactionStatus(TransactionStatus transactionStatus) {
            this.transactionStatus = transactionStatus;
            return this;
        }

        /**
         * Stores the text verbatim, with no parsing or format check. It and the Date overload
         * write the same field, so whichever runs last decides the printed date. A bare null
         * literal does not compile here because both overloads match, so it needs a cast to String
         * or Date.
         */
        public Builder transactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
            return this;
        }

        public Builder originalPan(String originalPan) {
            this.originalPan = originalPan;
            return this;
        }

        public Builder terminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder transactionDate(Date transactionDate) {
            // A null Date sets the field to null instead of reaching format, which would throw on
            // null.
            this.transactionDate = transactionDate == null ? null
                    : new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(transactionDate);
            return this;
        }

        /**
         * Each call makes a new object; nothing is reset, so the builder keeps its values for the
         * next build.
         */
        public TransactionSlipData build() {
            return new TransactionSlipData(this);
        }
    }
}
