/*
 * Base for the manager classes: it keeps the client interface, invoker, service dispatcher,
 * command queue and process data holder it is given, and runs queued commands through the invoker.
 * executeCommand checks whether a command can run. It skips commands that are not required by
 * recursing onto the next queued one. On failure it hands the counted commands back to the queue
 * and reports onWrongApiCalled. The callback handler and current handler live on the client
 * interface, so getCallbackHandler reads back whatever the last successful executeCommand stored.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.handling.Handler;

public abstract class AbstractManager {

    /**
     * Counts executeCommand calls since the last reset, including the recursive calls made while
     * skipping. It is reset to zero on success and on each failure path.
     */
    private int skippedCommandsCount = 0;
    protected final M4BankMposClientInterfaceImpl m4BankMposClientInterface;
    protected final Invoker invoker;
    protected final ServiceDispatcher serviceDispatcher;
    protected final CommandQueue commandQueue;
    protected final ProcessDataHolder processDataHolder;

    public AbstractManager(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                           Invoker invoker,
                           ServiceDispatcher serviceDispatcher,
                           CommandQueue commandQueue,
                           ProcessDataHolder processDataHolder) {
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.invoker = invoker;
        this.serviceDispatcher = serviceDispatcher;
        this.commandQueue = commandQueue;
        this.processDataHolder = processDataHolder;
    }

    protected void commonInit() {
        // Registers a new OperationId with the process-wide OperationIdHolder singleton.
        OperationIdHolder.getInstance().addOperationId(new OperationId());
    }

    final void setCallbackHandler(CallbackHandler callbackHandler) {
        m4BankMposClientInterface.setCallbackHandler(callbackHandler);
    }

    final CallbackHandler getCallbackHandler() {
        return m4BankMposClientInterface.getCallbackHandler();
    }

    int getSkippedCommandsCount() {
        return skippedCommandsCount;
    }

    /**
     * Runs the command straight through the invoker. It skips the canBeExecuted check and the
     * skipped-count bookkeeping, and it does not store the callback or the current handler.
     */
    final void executeGhostCommand(CommandExtended commandExtended, Handler handler) {
        invoker.execute(commandExtended.getCommand(), handler);
    }

    final void executeCommand(CommandExtended commandExtended, CallbackHandler callback, Handler handler) {
        skippedCommandsCount++;
        // A null command is counted before this check, so the count handed back includes this
        // call.
        if (commandExtended == null) {
            Logger.e("Null command");
            commandQueue.returnCommandsToExecutionQueue(skippedCommandsCount);
            skippedCommandsCount = 0;
            callback.onWrongApiCalled();
            return;
        }
        if (commandExtended.getCommand().canBeExecuted(callback)) {
            Logger.i("Command executing.. %s", commandExtended.toString() );
            // The callback is stored only once the command can run, so follow-up calls check the
            // handler of the last command that actually executed.
            setCallbackHandler(callback);
            skippedCommandsCount = 0;
            m4BankMposClientInterface.setCurrentHandler(handler);
            invoker.execute(commandExtended.getCommand(), handler);
        } else if (!commandExtended.getCommand().isRequired()) {
            Logger.w("Command isn't required and can't be executed (will be skipped) %s", commandExtended.toString() );
            executeCommand(
                commandQueue.getNextCommand(),
                callback,
                handler
            );
        } else {
            Logger.e("Command is required and can't be executed %s", commandExtended.toString() );
            // Example: a non-required command that cannot run makes the count 1, and the recursive
            // call on a required command that cannot run makes it 2, so 2 is passed back to the
            // queue.
            commandQueue.returnCommandsToExecutionQueue(skippedCommandsCount);
            skippedCommandsCount = 0;
            callback.onWrongApiCalled();
        }
    }

    /**
     * True only when the queue exists, is non-empty, has a current command and that command's
     * class is exactly commandClass. A subclass does not match.
     */
    protected boolean instanceOfCommand(Class commandClass) {
        return !(commandQueue == null ||
                 commandQueue.length() < 1 ||
                 commandQueue.getCurrentCommand() == null ||
                 commandQueue.getCurrentCommand().getCommand().getClass() != commandClass
                 );
    }
}
