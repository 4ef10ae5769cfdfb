/*
 * Sends the reader its restart message, made of the restart type code followed by the fixed
 * sequence number 1.
 */
package ru.fenvavo.util.spirelib.command;

import java.io.IOException;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class RebootCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 1;

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.RESTART.getCode() + SEQUENCE_NUMBER);
    }
}
