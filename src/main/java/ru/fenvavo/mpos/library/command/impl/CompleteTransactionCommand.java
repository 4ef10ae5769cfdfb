/*
 * Triggers completion of the current transaction through the dispatcher; it uses the raw Command
 * type, and execute ignores the handler it receives.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Completes the running transaction; the outcome reaches the app through the transaction flow
 * handler already installed.
 */
public class CompleteTransactionCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;

    public CompleteTransactionCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(Handler handler) {
        // No handler is passed, so any result must come back through what the dispatcher already
        // holds; canBeExecuted needs a TransactionFlowCallbackHandler.
        serviceDispatcher.completeTransaction();
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof TransactionFlowCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
