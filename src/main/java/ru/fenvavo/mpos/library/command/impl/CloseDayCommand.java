/*
 * Asks the dispatcher to close the operational day and report to the given handler; the command is
 * runnable only with a CloseDayCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;

/**
 * Closes the operational day on the server.
 */
public class CloseDayCommand implements Command<CloseDayHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CloseDayCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CloseDayHandler handler) {
        // Nothing from the data holder goes into the call; the dispatcher gets only the handler,
        // so the command passes no day number and does not pick the day itself.
        serviceDispatcher.closeDay(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CloseDayCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
