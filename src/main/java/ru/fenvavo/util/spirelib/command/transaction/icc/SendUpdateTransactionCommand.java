/*
 * Sends the transaction parameters updated after card reading as one framed text message whose
 * body is the data object's toString.
 */
package ru.fenvavo.util.spirelib.command.transaction.icc;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.UpdateTransactionParametersAfterCardReadingData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class SendUpdateTransactionCommand extends AbstractCommand {

    private final UpdateTransactionParametersAfterCardReadingData data;

    public SendUpdateTransactionCommand(UpdateTransactionParametersAfterCardReadingData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // A null data object throws a NullPointerException here when toString is called.
        writeData(data.toString());
    }
}
