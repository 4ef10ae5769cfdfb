package ru.fenvavo.util.spirelib.command;

/**
 * Holds the last command so it can be sent again when the reader asks for a repeat.
 */
public class CommandInvoker {

    private volatile Command command;

    public void setCommand(Command command) {
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * A failure is handed to the command's own onError, so it never reaches the caller.
     */
    public void execute() {
        Command current = command;
        if (current == null) {
            return;
        }
        try {
            current.execute();
        } catch (Exception e) {
            current.onError(e);
        }
    }
}
