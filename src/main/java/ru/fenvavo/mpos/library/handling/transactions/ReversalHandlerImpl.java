package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of a cancel: the app is asked for the short card number the transaction is looked up by.
 */
public class ReversalHandlerImpl extends BaseHandler<ReversalCallbackHandler> implements ReversalHandler {

    public ReversalHandlerImpl(ReversalCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onCardShortPanRequested();
    }
}
