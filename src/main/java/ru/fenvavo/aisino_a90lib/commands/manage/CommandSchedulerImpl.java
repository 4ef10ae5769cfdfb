/*
 * Runs queued commands one at a time. addCommand tags a command with the current session and
 * starts it only when the queue was empty. Otherwise the command waits until the invoker reports
 * the running command finished through onCommandExecuted, which removes that command and starts
 * the first queued one not expired for the current session, dropping expired ones on the way.
 * reset expires the current session and installs a fresh one. The session is held in an
 * AtomicReference.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.concurrent.atomic.AtomicReference;

import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.logger.Logger;

public class CommandSchedulerImpl implements CommandScheduler {

    private static final String TAG = CommandSchedulerImpl.class.getSimpleName();

    /**
     * Invoker of commands
     */
    private Invoker invoker;

    /**
     * Queue of waiting commands
     */
    private CommandQueue commandList;

    /**
     * Current session
     */
    private AtomicReference<Session> session;

    public CommandSchedulerImpl(Invoker invoker, CommandQueue commandList) {
        this.invoker = invoker;
        this.commandList = commandList;
        session = new AtomicReference<>();
        init();
    }

    /**
     * Expiring the old Session flips the AtomicBoolean it shares through getInterruptAction, so
     * anything still holding that flag can see the session ended.
     */
    private void init() {
        log("init");
        if (session.get() != null) {
            session.get().expire();
        }
        session.set(new Session());
        log("New session");
    }

    @Override
    public synchronized void onCommandExecuted(Command cm) {
        log("AddCommand " + cm.getTag());

        // With ConcurrentCommandsQueue this removes the head whatever the argument is. That head
        // is the command that just finished, because a command is started only when it is at the
        // front.
        commandList.remove(cm);

        // getQueue gives a copy, so removing expired commands inside the loop does not disturb the
        // iteration.
        for (Command command : commandList.getQueue()) {

            // A started command still waiting in the queue would mean two commands running at
            // once, so the scheduler fails instead of starting another.
            if (command.isStarted()) {
                throw new IllegalStateException("Concurrent command execution");
            }

            // Only the first unexpired command is started, and break keeps execution to one
            // command at a time. Expired commands in front of it are removed, so the started one
            // ends up at the head.
            if (!command.isExpire(session.get())) {
                executeCommand(command);
                break;
            } else {
                commandList.remove(command);
            }
        }
        log("CommandList " + commandList);
    }

    @Override
    public synchronized void addCommand(Command command) {
        log("AddCommand " + command.getTag());
        command.setSession(session.get());
        // The emptiness check and the add happen under the same monitor, so only a command that
        // becomes the sole queue entry starts immediately.
        if (commandList.isEmpty()) {
            commandList.add(command);
            executeCommand(command);
        } else {
            commandList.add(command);
        }
        log("CommandList " + commandList);
    }

    private void executeCommand(Command command) {
        log("Execute command " + command.getTag());
        invoker.invoke(command);
    }

    @Override
    public void reset() {
        log("Reset");
        init();
    }


    private void log(String message) {
        // The session is printed through AtomicReference.toString, which falls back to Session's
        // default toString.
        Logger.tag(TAG).d(String.format("Message: %s, Session: %s", message, session));
    }
}
