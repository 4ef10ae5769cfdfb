package ru.fenvavo.util.spirelib.command;

import java.io.IOException;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireTransactionTerminationReason;

/**
 * Terminates the current transaction from the terminal side, with the reason "Transaction
 * Terminated" (initiator EPOS).
 */
public class InterruptTransactionCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 1;

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.TERMINATE_TRANSACTION.getCode()
                + SEQUENCE_NUMBER
                + SpireTransactionTerminationReason.TRANSACTION_TERMINATED.getDigitalCode());
    }
}
