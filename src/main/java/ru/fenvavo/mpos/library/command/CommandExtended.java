package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.service.handling.Handler;

/**
 * A queued command together with the handler it runs with (null when the handler is given at
 * execution time).
 */
public class CommandExtended {

    private final Command command;
    private final Handler handler;

    public CommandExtended(Command command, Handler handler) {
        this.command = command;
        this.handler = handler;
    }

    public Command getCommand() {
        return command;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public String toString() {
        return "CommandExtended{command=" + command.getClass().getSimpleName()
                + ", handler=" + (handler == null ? "null" : handler.getClass().getSimpleName()) + "}";
    }
}
