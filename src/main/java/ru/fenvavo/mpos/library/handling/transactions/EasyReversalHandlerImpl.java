package ru.fenvavo.mpos.library.handling.transactions;

import java.util.ArrayList;

import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of a cancel of a transaction the app already has: it is asked to select it.
 */
public class EasyReversalHandlerImpl extends BaseHandler<ReversalCallbackHandler> implements ReversalHandler {

    public EasyReversalHandlerImpl(ReversalCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        // The app holds the transaction itself: it answers with selectTransaction.
        callbackHandler.onTransactionSelectionRequested(new ArrayList<Transaction>());
    }
}
