/*
 * Sends the terminal's completion data for a chip transaction as one frame built entirely by
 * CompleteTransactionData.toString; a null data object fails in execute, not in the constructor.
 */
package ru.fenvavo.util.spirelib.command.transaction.icc;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class CompleteTransactionCommand extends AbstractCommand {

    private final CompleteTransactionData data;

    public CompleteTransactionCommand(CompleteTransactionData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // The payload is data.toString().
        writeData(data.toString());
    }
}
