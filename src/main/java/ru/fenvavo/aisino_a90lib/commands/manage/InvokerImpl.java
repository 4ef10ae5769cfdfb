/*
 * Runs each command on a new thread, passing itself as the command's callback. When the command
 * reports completion, it forwards the notice to the scheduler so the next queued command can
 * start.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class InvokerImpl implements Invoker, InvokerCallback {

    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + InvokerImpl.class.toString());

    private CommandShedulerCallback commandScheduler;

    public InvokerImpl(CommandShedulerCallback commandScheduler) {
        this.commandScheduler = commandScheduler;
    }

    @Override
    public void invoke(final Command command) {
        // A null command is only logged, and no thread or callback follows.
        if (command == null) {
            logger.w("Trying to invoke null command");
            return;
        }

        Logger.tag("AisinoLibrary: " + command.getTag()).d(command.toString());
        // A separate thread per command lets invoke return at once, so the scheduler's
        // synchronized methods are not held while a command runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                command.execute(InvokerImpl.this);
            }
        }).start();
    }

    @Override
    public void onCommandExecuted(Command command) {
        Logger.tag("AisinoLibrary: " + command.getTag()).d(String.format("Command executed on invoker %s", this));
        // Runs on whichever thread the command calls back from. It then enters the scheduler's
        // synchronized onCommandExecuted.
        commandScheduler.onCommandExecuted(command);
    }

}
