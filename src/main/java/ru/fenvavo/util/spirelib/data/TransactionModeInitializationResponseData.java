/*
 * Parsed answer to the transaction-mode initialisation, carrying an optional PIN secure mode
 * string beside the base type and sequence number; the getter returns the constructor value
 * unchanged.
 */
package ru.fenvavo.util.spirelib.data;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class TransactionModeInitializationResponseData extends AbstractParsedSpireResponseData {

    /**
     * Null when the reader did not report it.
     */
    private final String pinSecureMode;

    public TransactionModeInitializationResponseData(SpireMessageType type, int sequenceNumber, String pinSecureMode) {
        super(type, sequenceNumber);
        this.pinSecureMode = pinSecureMode;
    }

    public String getPinSecureMode() {
        return pinSecureMode;
    }
}
