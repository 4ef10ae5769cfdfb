package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * The terminal's answer to the reader's complete-transaction message: type code, the sequence
 * number it answers and the response value, e.g. "4711" to abort step 1.
 */
public class CompleteTransactionData {
    private final SpireMessageType messageType = SpireMessageType.COMPLETE_TRANSACTION;
    private final int sequenceNumber;
    private SpireResponseValue responseValue = SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED;

    public CompleteTransactionData(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setResponseValue(SpireResponseValue responseValue) {
        this.responseValue = responseValue;
    }

    @Override
    public String toString() {
        return messageType.getCode() + sequenceNumber + responseValue.getCode();
    }
}
