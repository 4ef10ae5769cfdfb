/*
 * Adds reset and command submission to the executed-command callback, so a single object both
 * accepts commands and is told when they finish.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

public interface CommandScheduler extends CommandShedulerCallback {

    void reset();

    void addCommand(Command command);
}
