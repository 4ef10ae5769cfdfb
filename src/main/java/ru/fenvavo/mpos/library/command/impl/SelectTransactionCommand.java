/*
 * Takes the amount of the transaction the user selected, stores it as the current transaction
 * amount, then reports success.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SelectTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

public class SelectTransactionCommand implements Command<SelectTransactionHandler> {

    private final ProcessDataHolder processDataHolder;

    public SelectTransactionCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SelectTransactionHandler handler) {
        // Depends on canBeExecuted having confirmed a selection; with none set, the call on null
        // throws NullPointerException.
        processDataHolder.setTransactionAmount(processDataHolder.getSelectedTransaction().getAmount());
        // Success carries no payload; the selection itself stays in the shared holder.
        handler.handle(new SelectTransactionResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Besides the callback type, a selected transaction must already be present in the shared
        // holder.
        return callbackHandler instanceof SelectTransactionCallbackHandler
                && processDataHolder.getSelectedTransaction() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
