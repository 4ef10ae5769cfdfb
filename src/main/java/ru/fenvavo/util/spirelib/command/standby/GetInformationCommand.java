package ru.fenvavo.util.spirelib.command.standby;

import java.io.IOException;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Asks the reader for its serial number and versions; also serves as the ping after connecting.
 */
public class GetInformationCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 1;

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.GET_INFORMATION.getCode() + SEQUENCE_NUMBER);
    }
}
