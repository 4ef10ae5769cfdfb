/*
 * Writes the acknowledgement of a reader termination message: the type code, then the sequence
 * number of the message being answered, then the success response value.
 */
package ru.fenvavo.util.spirelib.command;

import java.io.IOException;

import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Acknowledges the reader's termination message with the sequence number it came with.
 */
public class TerminationAcceptCommand extends AbstractCommand {

    private final int sequenceNumber;

    public TerminationAcceptCommand(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public void execute() throws IOException {
        // The number is appended as decimal text, so sequence 3 gives the type code, "3", then the
        // success code.
        writeData(SpireMessageType.TERMINATE_TRANSACTION.getCode()
                + sequenceNumber
                + SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED.getCode());
    }
}
