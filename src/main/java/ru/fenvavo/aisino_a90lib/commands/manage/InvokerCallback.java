package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Told by a command when it has finished, so the next queued command can run.
 */
public interface InvokerCallback {

    void onCommandExecuted(Command command);
}
