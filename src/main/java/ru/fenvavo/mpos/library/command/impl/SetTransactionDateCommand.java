/*
 * Wraps the date stored in the shared ProcessDataHolder in a TransactionDateDto and passes it,
 * with the handler, to the ServiceDispatcher's setTransactionDate.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;

/**
 * Looks up the transactions of the date given by the app.
 */
public class SetTransactionDateCommand implements Command<SetTransactionDateHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetTransactionDateCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionDateHandler handler) {
        // The date is read from the holder when execute runs, so a date changed after
        // canBeExecuted ran is the one sent.
        serviceDispatcher.setTransactionDate(new TransactionDateDto(processDataHolder.getTransactionDate()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null date makes the command unavailable even with the matching callback handler type.
        return callbackHandler instanceof SetTransactionDateCallbackHandler && processDataHolder.getTransactionDate() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
