package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Told by the invoker when a command has finished; the scheduler then runs the next one.
 */
public interface CommandShedulerCallback {

    void onCommandExecuted(Command command);
}
