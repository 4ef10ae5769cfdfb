/*
 * Sends the go-online data to the reader as one frame whose full text is GoOnlineData.toString, so
 * that class owns the message layout.
 */
package ru.fenvavo.util.spirelib.command.transaction.icc;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class GoOnlineCommand extends AbstractCommand {

    private final GoOnlineData data;

    public GoOnlineCommand(GoOnlineData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // The payload is data.toString().
        writeData(data.toString());
    }
}
