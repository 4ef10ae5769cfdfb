/*
 * Answers the reader's request for transaction and application data with one frame built wholly by
 * ApplicationAndTransactionData.toString; a null data object fails only when execute runs.
 */
package ru.fenvavo.util.spirelib.command.transaction.icc;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.ApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class SendTransactionDataCommand extends AbstractCommand {

    private final ApplicationAndTransactionData data;

    public SendTransactionDataCommand(ApplicationAndTransactionData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // The payload is data.toString().
        writeData(data.toString());
    }
}
