/*
 * Assembles the get-transaction-and-application-data message as an immutable value object. Its
 * fields are filled from a Builder that starts them at fixed defaults, and toString() writes them
 * out in a fixed order, with FS characters between groups. Two nested value types,
 * ConstraintChecks and AdditionalConstraintChecks, each pass an ordered set of boolean flags to
 * ByteUtils.booleanToHex, and the outer constructor turns them into strings once, when build()
 * runs. Callers create a Builder, change the optional fields, call build(), then render with
 * toString(). The timestamp is taken when the Builder is created, not when build() runs.
 */
package ru.fenvavo.util.spirelib.api.dto;

import java.util.Date;

import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.util.ByteUtils;
import ru.fenvavo.util.spirelib.util.DateTimeFormatter;
import ru.fenvavo.util.spirelib.util.EmptyUtils;

public class ApplicationAndTransactionData {

    private final SpireMessageType                              messageType;
    private final int                                           sequenceNumber;
    private final SpireResponseValue                            responseValue;
    private final Date                                          transactionDateAndTime;
    private final String                                        acquirerIdentifier;
    private final String                                        terminalIdentifier;
    private final String                                        merchantIdentifier;
    private final String                                        applicationVersionNumber;
    private final String                                        tacDefault;
    private final String                                        tacDenial;
    private final String                                        tacOnline;
    private final String                                        terminalRiskManagementData;
    private final boolean                                       forceOnline;
    private final String                                        targetPercentageUsedInRandomSelection;
    private final String                                        maxTargetPercentageUsedinRandomSelection;
    private final int                                           thresholdValueUsedInRandomSelection;
    private final String                                        floorLimit;
    private final String                                        tdol;
    private final String                                        ddol;
    private final String                                        constraintChecks;
    private final String                                        additionalConstraintChecks;
    private final SpireTransactionType                          transactionType;
    /**
     * toString() appends this as plain decimal digits with no padding; for example, 1500 becomes
     * "1500".
     */
    private final long                                          amount;
    /**
     * The builder has no setter for this, so every built instance carries 0 and toString() writes
     * "0" in its slot.
     */
    private final long                                          otherAmount;

    /**
     * Copies each builder value, so later builder changes do not reach this instance, except that
     * the Date object is the same reference. The two check objects become strings here, so passing
     * null to either check setter makes build() throw NullPointerException.
     */
    private ApplicationAndTransactionData(final Builder builder) {
        this.messageType = builder.messageType;
        this.sequenceNumber = builder.sequenceNumber;
        this.responseValue = builder.responseValue;
        this.transactionDateAndTime = builder.transactionDateAndTime;
        this.acquirerIdentifier = builder.acquirerIdentifier;
        this.terminalIdentifier = builder.terminalIdentifier;
        this.merchantIdentifier = builder.merchantIdentifier;
        this.applicationVersionNumber = builder.applicationVersionNumber;
        this.tacDefault = builder.tacDefault;
        this.tacDenial = builder.tacDenial;
        this.tacOnline = builder.tacOnline;
        this.terminalRiskManagementData = builder.terminalRiskManagementData;
        this.forceOnline = builder.forceOnline;
        this.targetPercentageUsedInRandomSelection = builder.targetPercentageUsedInRandomSelection;
        this.maxTargetPercentageUsedinRandomSelection = builder.maxTargetPercentageUsedinRandomSelection;
        this.thresholdValueUsedInRandomSelection = builder.thresholdValueUsedInRandomSelection;
        this.floorLimit = builder.floorLimit;
        this.tdol = builder.tdol;
        this.ddol = builder.ddol;
        this.constraintChecks = builder.constraintChecks.toString();
        this.additionalConstraintChecks = builder.additionalConstraintChecks.toString();
        // The builder leaves transactionType null unless transactionType() was called. The value
        // is read through a supplier handed to EmptyUtils, with SpireTransactionType.UNKNOWN as
        // the fallback argument.
        this.transactionType = EmptyUtils.getLastNotNullGotValueOrDefault(SpireTransactionType.UNKNOWN, () -> builder.transactionType);
        this.amount = builder.amount;
        this.otherAmount = builder.otherAmount;
    }

    @Override
    public String toString() {
        // Some neighbouring fields have no FS between them, so they can only be told apart by
        // length. Terminal and merchant identifiers form one run: with the defaults, "20000001"
        // and "6815355" give "200000016815355". The application version, the three TACs and the
        // risk data form another run: "0002", "FE50BCA000", "0010000000", "FE50BCA000" and "00" in
        // that order. A null String field prints as "null", and a null floorLimit throws
        // NullPointerException.
        return new StringBuilder()
                .append(messageType.getCode())
                .append(sequenceNumber)
                .append(responseValue.getCode())
                .append(DateTimeFormatter.format(transactionDateAndTime))
                .append(transactionType.getCode())
                .append(amount)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(otherAmount)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(acquirerIdentifier)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(terminalIdentifier)
                .append(merchantIdentifier)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(applicationVersionNumber)
                .append(tacDefault)
                .append(tacDenial)
                .append(tacOnline)
                .append(terminalRiskManagementData)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(forceOnline ? "1" : "0")
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(targetPercentageUsedInRandomSelection)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(maxTargetPercentageUsedinRandomSelection)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(thresholdValueUsedInRandomSelection)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(!floorLimit.equals("0") ? floorLimit : "0")
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(tdol)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(ddol)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(constraintChecks)
                .append(SpireSpecialSymbolCode.FS.getCharCode())
                .append(additionalConstraintChecks)
                .toString();
    }

    /**
     * Only fields with setters can change. The message type, sequence number 1, response value,
     * timestamp and acquirer identifier are fixed for each builder. Setters store without
     * validation and return this for chaining. A reused builder gives every build its current
     * settings and the same Date.
     */
    public static final class Builder {

        // default request message parameter value block:
        private static final String     DEFAULT_TERMINAL_ID                                                         = "20000001";
        private static final String     DEFAULT_ACQUIRER_ID                                                         = "10003";
        private static final String     DEFAULT_MERCHANT_ID                                                         = "6815355";
        private static final String     DEFAULT_APPLICATION_VERSION_NUMBER                                          = "0002";
        private static final String     DEFAULT_TERMINAL_RISK_MANAGEMENT_DATA                                       = "00";
        private static final boolean    DEFAULT_FORCE_ONLINE                                                        = false;
        private static final String     DEFAULT_FLOOR_LIMIT                                                         = "0";
        private static final String     DEFAULT_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION                          = "0";
        private static final String     DEFAULT_MAX_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION                      = "0";
        private static final int        DEFAULT_THRES_HOLD_VALUE_USED_IN_RANDOM_SELECTION                           = 0;
        private static final String     DEFAULT_TDOL                                                                = "9F02069F0306";
        private static final String     DEFAULT_DDOL                                                                = "9F37049F1C089F1A029A03";

        // default valued parameter fields:
        private final SpireMessageType  messageType                                                                 = SpireMessageType.GET_TRANSACTION_AND_APPLICATION_DATA;
        /**
         * Always 1, so toString() writes "1" right after the message type code.
         */
        private final int               sequenceNumber                                                              = 1;
        private final SpireResponseValue responseValue                                                               = SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED;
        /**
         * Set when the Builder is constructed, so a builder kept for a while stamps the same older
         * time on every build.
         */
        private final Date              transactionDateAndTime                                                      = new Date(System.currentTimeMillis());
        /**
         * Unlike the fields around them, the three TAC values have setters. toString() writes them
         * one after another with no separator.
         */
        private String                  tacDefault                                                                  = "FE50BCA000";
        private String                  tacDenial                                                                   = "0010000000";
        private String                  tacOnline                                                                   = "FE50BCA000";
        /**
         * There is no setter for this, so DEFAULT_ACQUIRER_ID is the acquirer identifier in every
         * built message.
         */
        private final String            acquirerIdentifier                                                          = DEFAULT_ACQUIRER_ID;

        // optional parameter fields:
        private String                  terminalIdentifier                                                          = DEFAULT_TERMINAL_ID;
        private String                  merchantIdentifier                                                          = DEFAULT_MERCHANT_ID;
        private String                  applicationVersionNumber                                                    = DEFAULT_APPLICATION_VERSION_NUMBER;
        private String                  terminalRiskManagementData                                                  = DEFAULT_TERMINAL_RISK_MANAGEMENT_DATA;
        private boolean                 forceOnline                                                                 = DEFAULT_FORCE_ONLINE;
        private String                  targetPercentageUsedInRandomSelection                                       = DEFAULT_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION;
        private String                  maxTargetPercentageUsedinRandomSelection                                    = DEFAULT_MAX_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION;
        private int                     thresholdValueUsedInRandomSelection                                         = DEFAULT_THRES_HOLD_VALUE_USED_IN_RANDOM_SELECTION;
        private String                  floorLimit                                                                  = DEFAULT_FLOOR_LIMIT;
        private String                  tdol                                                                        = DEFAULT_TDOL;
        private String                  ddol                                                                        = DEFAULT_DDOL;
        /**
         * By default all four flags are false. Calling constraintChecks() replaces the whole set,
         * so changing one flag means restating all four.
         */
        private ConstraintChecks        constraintChecks                                                            = new ConstraintChecks.Builder()
                .allowDcc(false)
                .checkExceptionFile(false)
                .checkTransactionLog(false)
                .pinByPass(false)
                .build();
        /**
         * By default updateIccData and quickRefund are true and promptForGratuity is false. A
         * replacement must restate all three, because unset flags in a new builder are false.
         */
        private AdditionalConstraintChecks additionalConstraintChecks                                               = new AdditionalConstraintChecks.Builder()
                .updateIccData(true)
                .promptForGratuity(false)
                .quickRefund(true)
                .build();
        /**
         * Stays null until transactionType() is called. The constructor then hands it to
         * EmptyUtils with UNKNOWN as the fallback.
         */
        private SpireTransactionType    transactionType;
        /**
         * Stays 0 when amount() is never called.
         */
        private long                    amount;
        private long                    otherAmount                                                                 = 0;

        public Builder terminalIdentifier(final String terminalIdentifier) {
            this.terminalIdentifier = terminalIdentifier;
            return this;
        }

        public Builder merchantIdentifier(final String merchantIdentifier) {
            this.merchantIdentifier = merchantIdentifier;
            return this;
        }

        public Builder applicationVersionNumber(final String applicationVersionNumber) {
            this.applicationVersionNumber = applicationVersionNumber;
            return this;
        }

        public Builder terminalRiskManagementData(final String terminalRiskManagementData) {
            this.terminalRiskManagementData = terminalRiskManagementData;
            return this;
        }

        public Builder forceOnline(final boolean forceOnline) {
            this.forceOnline = forceOnline;
            return this;
        }

        /**
         * The value is kept as text. toString() calls equals on it, so null here makes toString()
         * throw NullPointerException instead of printing "null".
         */
        public Builder floorLimit(final String floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        public Builder tacDefault(final String tacDefault) {
            this.tacDefault = tacDefault;
            return this;
        }

        public Builder tacDenial(final String tacDenial) {
            this.tacDenial = tacDenial;
            return this;
        }

        public Builder tacOnline(final String tacOnline) {
            this.tacOnline = tacOnline;
            return this;
        }

        public Builder tdol(final String tdol) {
            this.tdol = tdol;
            return this;
        }

        public Builder ddol(final String ddol) {
            this.ddol = ddol;
            return this;
        }

        /**
         * Null is accepted here, but build() then throws NullPointerException when the constructor
         * calls toString on it.
         */
        public Builder constraintChecks(ConstraintChecks constraintChecks) {
            this.constraintChecks = constraintChecks;
            return this;
        }

        /**
         * Null is accepted here, but it fails in build() the same way as a null constraintChecks.
         */
        public Builder additionalConstraintChecks(AdditionalConstraintChecks additionalConstraintChecks) {
            this.additionalConstraintChecks = additionalConstraintChecks;
            return this;
        }

        public Builder transactionType(final SpireTransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder amount(final long amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's state at that moment.
         */
        public ApplicationAndTransactionData build() {
            return new ApplicationAndTransactionData(this);
        }

    }

    /**
     * Immutable set of three flags. toString() passes updateIccData, promptForGratuity and
     * quickRefund to ByteUtils.booleanToHex in that order, so reordering the arguments changes the
     * text.
     */
    public static class AdditionalConstraintChecks {

        private final boolean updateIccData;
        private final boolean promptForGratuity;
        private final boolean quickRefund;

        private AdditionalConstraintChecks(final Builder builder) {
            this.updateIccData = builder.updateIccData;
            this.promptForGratuity = builder.promptForGratuity;
            this.quickRefund = builder.quickRefund;
        }

        @Override
        public String toString() {
            return ByteUtils.booleanToHex(
                    updateIccData,
                    promptForGratuity,
                    quickRefund
            );
        }

        /**
         * Unset flags stay false, so build() on a fresh builder gives all three false, unlike the
         * defaults the outer builder sets.
         */
        public static class Builder {

            private boolean updateIccData;
            private boolean promptForGratuity;
            private boolean quickRefund;

            public Builder updateIccData(final boolean updateIccData) {
                this.updateIccData = updateIccData;
                return this;
            }

            public Builder promptForGratuity(final boolean promptForGratuity) {
                this.promptForGratuity = promptForGratuity;
                return this;
            }

            public Builder quickRefund(final boolean quickRefund) {
                this.quickRefund = quickRefund;
                return this;
            }

            public AdditionalConstraintChecks build() {
                return new AdditionalConstraintChecks(this);
            }

        }

    }

    /**
     * Immutable set of four flags. toString() passes allowDcc, checkExceptionFile,
     * checkTransactionLog and pinByPass to ByteUtils.booleanToHex in that order, and that order
     * fixes the output.
     */
    public static class ConstraintChecks {

        private final boolean allowDcc;
        private final boolean checkExceptionFile;
        private final boolean checkTransactionLog;
        private final boolean pinByPass;

        private ConstraintChecks(final Builder builder) {
            this.allowDcc = builder.allowDcc;
            this.checkExceptionFile = builder.checkExceptionFile;
            this.checkTransactionLog = builder.checkTransactionLog;
            this.pinByPass = builder.pinByPass;
        }

        @Override
        public String toString() {
            return ByteUtils.booleanToHex(
                    allowDcc,
                    checkExceptionFile,
                    checkTransactionLog,
                    pinByPass
            );
        }

        /**
         * Unset flags stay false, so a fresh builder matches the outer builder's default of all
         * four off.
         */
        public static class Builder {
            private boolean allowDcc;
            private boolean checkExceptionFile;
            private boolean checkTransactionLog;
            private boolean pinByPass;

            public Builder allowDcc(final boolean allowDcc) {
                this.allowDcc = allowDcc;
                return this;
            }

            public Builder checkExceptionFile(final boolean checkExceptionFile) {
                this.checkExceptionFile = checkExceptionFile;
                return this;
            }

            public Builder checkTransactionLog(final boolean checkTransactionLog) {
                this.checkTransactionLog = checkTransactionLog;
                return this;
            }

            public Builder pinByPass(final boolean pinByPass) {
                this.pinByPass = pinByPass;
                return this;
            }

            public ConstraintChecks build() {
                return new ConstraintChecks(this);
            }
        }
    }
}
