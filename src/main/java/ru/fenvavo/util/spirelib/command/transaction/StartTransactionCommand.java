/*
 * Sends the start-transaction request as one frame whose whole text comes from
 * StartTransactionData.toString, so the wire format is defined there, not here.
 */
package ru.fenvavo.util.spirelib.command.transaction;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.StartTransactionData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class StartTransactionCommand extends AbstractCommand {

    private final StartTransactionData data;

    public StartTransactionCommand(StartTransactionData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // The payload is data.toString().
        writeData(data.toString());
    }
}
