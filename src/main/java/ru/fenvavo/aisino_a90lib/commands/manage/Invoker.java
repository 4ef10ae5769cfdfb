/*
 * Single entry point through which a Command is handed over to run.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Runs a command.
 */
public interface Invoker {

    void invoke(Command command);
}
