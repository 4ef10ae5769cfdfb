package ru.fenvavo.util.spirelib.command.transaction;

import java.io.IOException;

import ru.fenvavo.util.spirelib.SpireController;
import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.logging.SpireLogger;

/**
 * Puts the reader back into stand-by, which ends any transaction it holds.
 */
public class EnterStandByModeCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 1;

    private final SpireController controller;

    public EnterStandByModeCommand(SpireController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.STAND_BY.getCode() + SEQUENCE_NUMBER);
    }

    /**
     * Logs the failure together with the link state, which tells a dropped link from a write
     * error.
     */
    @Override
    public void onError(Throwable throwable) {
        SpireLogger.logMessage(SpireLogger.Level.ERROR, "Stand-by command not sent (connected: " + controller.isConnected() + "): " + throwable);
    }
}
