package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of a refund of a transaction the app picks. A flow that takes transaction data first
 * asks for it (the refund data is asked for after it); any other asks for the refund data.
 */
public class EasyRefundHandlerImpl extends BaseHandler<EasyRefundCallbackHandler> implements RefundHandler {

    public EasyRefundHandlerImpl(EasyRefundCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
            ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
        } else {
            callbackHandler.onRefundDataRequested();
        }
    }
}
