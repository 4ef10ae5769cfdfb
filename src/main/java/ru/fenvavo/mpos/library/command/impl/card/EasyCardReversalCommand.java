/*
 * Handles the first step of a cancel without any device or dispatcher work. execute records CANCEL
 * as the transaction type in the shared ProcessDataHolder. Then, in the same call, it passes a
 * successful TransactionFirstStepResult straight back to the ReversalHandler.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Command, which marks the transaction as a cancel and reports the first step as successful.
 */
public class EasyCardReversalCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;

    public EasyCardReversalCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler reversalHandler) {
        processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);

        // The result is built with SUCCESSFUL and two nulls, so the handler gets no extra data. It
        // is delivered synchronously, after the CANCEL type is already stored.
        reversalHandler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof EasyCardReversalCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
