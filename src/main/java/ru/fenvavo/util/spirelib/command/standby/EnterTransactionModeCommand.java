/*
 * Writes an EnterTransactionModeData's text form to the reader as one message. The command only
 * forwards that text; the data object given at construction decides the content.
 */
package ru.fenvavo.util.spirelib.command.standby;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class EnterTransactionModeCommand extends AbstractCommand {

    private final EnterTransactionModeData data;

    public EnterTransactionModeCommand(EnterTransactionModeData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // The payload is data.toString().
        writeData(data.toString());
    }
}
