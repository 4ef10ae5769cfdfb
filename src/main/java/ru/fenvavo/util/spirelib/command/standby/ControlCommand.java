/*
 * Sends the control-initialisation payload from ControlData to the reader in a single write; that
 * text is the type code followed by sequence number 1.
 */
package ru.fenvavo.util.spirelib.command.standby;

import java.io.IOException;

import ru.fenvavo.util.spirelib.api.dto.ControlData;
import ru.fenvavo.util.spirelib.command.AbstractCommand;

public class ControlCommand extends AbstractCommand {

    private final ControlData data;

    public ControlCommand(ControlData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        // The payload is data.toString().
        writeData(data.toString());
    }
}
