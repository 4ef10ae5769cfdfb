/*
 * Builds the process-swiped-card frame by joining the type code, sequence number 1, response value
 * "0" and the code of the result given to the constructor.
 */
package ru.fenvavo.util.spirelib.command.transaction.swiped;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Ends a swiped transaction with the terminal's decision.
 */
public class ProcessSwipedTransactionCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 1;

    private final SpireSwipedTransactionResult result;

    public ProcessSwipedTransactionCommand(SpireSwipedTransactionResult result) {
        this.result = result;
    }

    @Override
    public void execute() throws IOException {
        // A null result passed to the constructor throws NullPointerException here, when the frame
        // is built, not earlier.
        writeData(SpireMessageType.PROCESS_SWIPED_CARD.getCode()
                + SEQUENCE_NUMBER
                + SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED.getCode()
                + result.getCode());
    }
}
