/*
 * Passes the card application identifier stored in the shared ProcessDataHolder to the dispatcher
 * for the running card flow; execute ignores its handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Hands the card application chosen by the app (onRequiredApplicationSelection) to the running
 * card flow.
 */
public class SetApplicationIdentifierCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetApplicationIdentifierCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // No handler is given to the dispatcher, so this call returns no result through the
        // command.
        serviceDispatcher.setApplicationIdentifier(processDataHolder.getApplicationIdentifier());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // The command is runnable only with a CardTransactionFlowCallbackHandler and a stored
        // identifier, so a null identifier is rejected at the check, before execute.
        return callbackHandler instanceof CardTransactionFlowCallbackHandler && processDataHolder.getApplicationIdentifier() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
