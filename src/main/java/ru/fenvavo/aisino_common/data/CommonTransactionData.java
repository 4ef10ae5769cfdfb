/*
 * Immutable input to the payment step, made through Builder. The builder constructor takes the EMV
 * parameters, the transaction and operation day numbers and the PAN, and the parsed settings are
 * set on it before build. Getters fill the gaps: getEmvParams derives a parameter set from the
 * parsed settings when none was given, the two numbers read as 0 when null, and the PIN flags read
 * as false without parsed settings.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Data of the payment step: EMV parameters, transaction and operation day numbers, PAN and the
 * settings parsed from the host's configuration.
 */
public class CommonTransactionData extends TransactionData {

    private final EmvParamDataExternal emvParams;
    private final Integer transactionNumber;
    private final Integer operationDayNumber;
    private final String pan;
    private final ParserResultData parserResultData;

    private CommonTransactionData(Builder builder) {
        this.emvParams = builder.emvParams;
        this.transactionNumber = builder.transactionNumber;
        this.operationDayNumber = builder.operationDayNumber;
        this.pan = builder.pan;
        this.parserResultData = builder.parserResultData;
    }

    /**
     * The EMV parameters given to the builder. When none were given, a parameter set is made from
     * the parsed settings: contactless limits (in minor units) and terminal capabilities.
     */
    public EmvParamDataExternal getEmvParams() {
        // Explicit parameters win, and the parsed settings are then not consulted at all.
        if (emvParams != null) {
            return emvParams;
        }
        // A new object is built on each call, so changes made to a derived set that was returned
        // are not kept.
        EmvParamDataExternal params = new EmvParamDataExternal();
        if (parserResultData != null) {
            ContactlessLimit limit = parserResultData.getContactlessLimit();
            if (limit != null) {
                // Each limit string goes through parseLong, so a missing or unreadable limit is
                // passed on as null: " 5000 " gives 5000 and "abc" gives null.
                params.setcL_TransLimit(parseLong(limit.getContactlessTransactionLimit()))
                        .setcL_CVMLimit(parseLong(limit.getCvmRequiredLimit()))
                        .setcL_FloorLimit(parseLong(limit.getContactlessFloorLimit()));
            }
            if (parserResultData.getTerminalCapabilities() != null) {
                params.setCapability(parserResultData.getTerminalCapabilities());
            }
        }
        return params;
    }

    /**
     * The value is trimmed before parsing, so surrounding spaces are accepted; a blank or
     * non-numeric value gives null instead of throwing.
     */
    private static Long parseLong(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A null number reads as 0, so callers cannot tell an unset number from a real 0.
     */
    public int getTransactionNumber() {
        return transactionNumber == null ? 0 : transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber == null ? 0 : operationDayNumber;
    }

    public String getPan() {
        return pan;
    }

    public ParserResultData getParserResultData() {
        return parserResultData;
    }

    public boolean isPinByPass() {
        return parserResultData != null && parserResultData.isPinByPass();
    }

    public boolean isRequiredOnlinePin() {
        return parserResultData != null && parserResultData.isRequiredOnlinePin();
    }

    @Override
    public String toString() {
        // The PAN and the EMV parameters are left out of this text.
        return "CommonTransactionData{transactionNumber=" + transactionNumber + ", operationDayNumber="
                + operationDayNumber + ", parserResultData=" + parserResultData + '}';
    }

    public static class Builder {
        private final EmvParamDataExternal emvParams;
        private final Integer transactionNumber;
        private final Integer operationDayNumber;
        private final String pan;
        /**
         * This is the only builder field that is not final, because it is set after construction;
         * without setParserResultData it stays null.
         */
        private ParserResultData parserResultData;

        public Builder(EmvParamDataExternal emvParams, Integer transactionNumber, Integer operationDayNumber, String pan) {
            this.emvParams = emvParams;
            this.transactionNumber = transactionNumber;
            this.operationDayNumber = operationDayNumber;
            this.pan = pan;
        }

        public Builder setParserResultData(ParserResultData parserResultData) {
            this.parserResultData = parserResultData;
            return this;
        }

        /**
         * Each call copies the builder's fields into a new object, so one builder can be built
         * more than once.
         */
        public CommonTransactionData build() {
            return new CommonTransactionData(this);
        }
    }
}
