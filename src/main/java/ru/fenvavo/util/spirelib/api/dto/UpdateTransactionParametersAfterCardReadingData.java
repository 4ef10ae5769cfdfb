/*
 * Builds the text of an update-transaction-data reply sent after card reading. The Builder fixes
 * the message type, sequence number, response value and acquirer identifier, and supplies defaults
 * for everything else. Callers can override the version, action codes, risk data, capabilities,
 * floor limit and force-online flag. toString() then renders the immutable result as one string
 * with FS separators between groups. The instance has no getters, so the string is its only
 * output.
 */
package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

public class UpdateTransactionParametersAfterCardReadingData {
    private final SpireMessageType messageType;
    private final SpireResponseValue responseValue;
    private final String acquirerIdentifier;
    private final String applicationVersionNumber;
    private final int sequenceNumber;
    private final String tacDefault;
    private final String tacOnline;
    private final String tacDenial;
    private final String terminalRiskManagementData;
    private final String terminalCapabilities;
    private final boolean forceOnline;
    private final String targetPercentageUsedInRandomSelection;
    private final String maxTargetPercentageUsedinRandomSelection;
    private final int thresholdValueUsedInRandomSelection;
    private final String floorLimit;

    /**
     * Copies every builder field once. Four of them are final constants in the builder, so every
     * instance has the same message type, sequence number 1, response value and acquirer
     * identifier.
     */
    private UpdateTransactionParametersAfterCardReadingData(Builder builder) {
        messageType = builder.messageType;
        responseValue = builder.responseValue;
        acquirerIdentifier = builder.acquirerIdentifier;
        applicationVersionNumber = builder.applicationVersionNumber;
        sequenceNumber = builder.sequenceNumber;
        tacDefault = builder.tacDefault;
        tacOnline = builder.tacOnline;
        tacDenial = builder.tacDenial;
        terminalRiskManagementData = builder.terminalRiskManagementData;
        terminalCapabilities = builder.terminalCapabilities;
        forceOnline = builder.forceOnline;
        targetPercentageUsedInRandomSelection = builder.targetPercentageUsedInRandomSelection;
        maxTargetPercentageUsedinRandomSelection = builder.maxTargetPercentageUsedinRandomSelection;
        thresholdValueUsedInRandomSelection = builder.thresholdValueUsedInRandomSelection;
        floorLimit = builder.floorLimit;
    }

    @Override
    public String toString() {
        // The application version, the three action codes and the risk management data are joined
        // with no separator, so only their lengths mark their boundaries; the codes appear here in
        // the order default, denial, online. With builder defaults the output after the acquirer
        // identifier is FS "0000FE50BCA0000010000000FE50BCA000", FS "0", FS "0", FS "0", FS "0",
        // FS "0", FS "E0F0C8". The force-online flag is written as "1" or "0". Any null string
        // field is written as the text "null".
        return messageType.getCode()
                + sequenceNumber
                + responseValue.getCode()
                + acquirerIdentifier
                + SpireSpecialSymbolCode.FS.getCharCode()
                + applicationVersionNumber
                + tacDefault
                + tacDenial
                + tacOnline
                + terminalRiskManagementData
                + SpireSpecialSymbolCode.FS.getCharCode()
                + (forceOnline ? "1" : "0")
                + SpireSpecialSymbolCode.FS.getCharCode()
                + targetPercentageUsedInRandomSelection
                + SpireSpecialSymbolCode.FS.getCharCode()
                + maxTargetPercentageUsedinRandomSelection
                + SpireSpecialSymbolCode.FS.getCharCode()
                + thresholdValueUsedInRandomSelection
                + SpireSpecialSymbolCode.FS.getCharCode()
                + floorLimit
                + SpireSpecialSymbolCode.FS.getCharCode()
                + terminalCapabilities;
    }

    /**
     * Setters return this for chaining. The target percentage, the maximum target percentage and
     * the threshold have no setters, so every message carries their defaults of "0", "0" and 0.
     */
    public static final class Builder {
        private static final String DEFAULT_ACQUIRER_ID = "10003";

        private static final String DEFAULT_APPLICATION_VERSION_NUMBER = "0000";

        private static final String DEFAULT_TERMINAL_RISK_MANAGEMENT_DATA = "";

        private static final String DEFAULT_TERMINAL_CAPABILITIES = "E0F0C8";

        private static final boolean DEFAULT_FORCE_ONLINE = false;

        private static final String DEFAULT_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION = "0";

        private static final String DEFAULT_MAX_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION = "0";

        private static final int DEFAULT_THRES_HOLD_VALUE_USED_IN_RANDOM_SELECTION = 0;

        private static final String DEFAULT_FLOOR_LIMIT = "0";

        private final SpireMessageType messageType = SpireMessageType.UPDATE_TRANSACTION_DATA;
        private final int sequenceNumber = 1;
        private final SpireResponseValue responseValue = SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED;
        private final String acquirerIdentifier = DEFAULT_ACQUIRER_ID;
        private String applicationVersionNumber = DEFAULT_APPLICATION_VERSION_NUMBER;
        /**
         * The action-code defaults are literals rather than named constants, and tacDefault and
         * tacOnline start with the same value. Each code is written in full into the unseparated
         * block, so a value of a different length shifts every later character up to the next FS.
         */
        private String tacDefault = "FE50BCA000";
        private String tacOnline = "FE50BCA000";
        private String tacDenial = "0010000000";
        private String terminalRiskManagementData = DEFAULT_TERMINAL_RISK_MANAGEMENT_DATA;
        private String terminalCapabilities = DEFAULT_TERMINAL_CAPABILITIES;
        private boolean forceOnline = DEFAULT_FORCE_ONLINE;
        private String targetPercentageUsedInRandomSelection = DEFAULT_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION;
        private String maxTargetPercentageUsedinRandomSelection =
                DEFAULT_MAX_TARGET_PERCENTAGE_USED_IN_RANDOM_SELECTION;
        private int thresholdValueUsedInRandomSelection = DEFAULT_THRES_HOLD_VALUE_USED_IN_RANDOM_SELECTION;
        private String floorLimit = DEFAULT_FLOOR_LIMIT;

        public Builder() {
        }

        public Builder applicationVersionNumber(String applicationVersionNumber) {
            this.applicationVersionNumber = applicationVersionNumber;
            return this;
        }

        public Builder forceOnline(boolean forceOnline) {
            this.forceOnline = forceOnline;
            return this;
        }

        public Builder tacDefault(String tacDefault) {
            this.tacDefault = tacDefault;
            return this;
        }

        public Builder tacDenial(String tacDenial) {
            this.tacDenial = tacDenial;
            return this;
        }

        public Builder tacOnline(String tacOnline) {
            this.tacOnline = tacOnline;
            return this;
        }

        public Builder terminalRiskManagementData(String terminalRiskManagementData) {
            this.terminalRiskManagementData = terminalRiskManagementData;
            return this;
        }

        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder floorLimit(String floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        /**
         * Each call returns a new instance built from the current values, so the builder can be
         * reused after a setting is changed.
         */
        public UpdateTransactionParametersAfterCardReadingData build() {
            return new UpdateTransactionParametersAfterCardReadingData(this);
        }
    }
}
