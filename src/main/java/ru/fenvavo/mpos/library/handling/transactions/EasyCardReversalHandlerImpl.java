/*
 * Moves the reversal flow on once the service reports the first step, asking the caller's callback
 * handler for transaction data. The step result is never read.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyCardReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

public class EasyCardReversalHandlerImpl implements ReversalHandler {
    private final EasyCardReversalCallbackHandler callbackHandler;

    public EasyCardReversalHandlerImpl(EasyCardReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        // The result argument is ignored, so each call produces exactly one data request.
        callbackHandler.onTransactionDataRequested();
    }
}
