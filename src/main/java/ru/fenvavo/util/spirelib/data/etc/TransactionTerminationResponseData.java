/*
 * Parsed transaction-termination message holding the reason and a flag for its origin; the library
 * can create such an object itself, so handlers use isReceivedFromReader to tell a termination the
 * reader reported from a locally produced one.
 */
package ru.fenvavo.util.spirelib.data.etc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireTransactionTerminationReason;

public class TransactionTerminationResponseData extends AbstractParsedSpireResponseData {

    private final SpireTransactionTerminationReason transactionTerminationReason;
    /**
     * True when the reader sent the termination, false when the library built it itself.
     */
    private final boolean receivedFromReader;

    /**
     * The reason and flag are stored as given, with no null check on the reason, and never change
     * afterwards.
     */
    public TransactionTerminationResponseData(SpireMessageType type, int sequenceNumber,
                                              SpireTransactionTerminationReason transactionTerminationReason,
                                              boolean receivedFromReader) {
        super(type, sequenceNumber);
        this.transactionTerminationReason = transactionTerminationReason;
        this.receivedFromReader = receivedFromReader;
    }

    public SpireTransactionTerminationReason getTransactionTerminationReason() {
        return transactionTerminationReason;
    }

    public boolean isReceivedFromReader() {
        return receivedFromReader;
    }
}
