/*
 * Marks the current flow as a cancel by storing the CANCEL transaction type in the shared
 * ProcessDataHolder, and immediately reports a successful first step; nothing is sent through a
 * dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * First step of the cancel of a transaction picked from the list.
 */
public class ReversalCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReversalCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler handler) {
        // The type is written before the handler runs, so code invoked from handle already sees
        // CANCEL in the holder.
        processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
        // The result carries SUCCESSFUL and two null fields, since no server reply exists at this
        // point.
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReversalCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
