package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of a cash refund: the app is asked for the date the transaction is looked up by.
 */
public class CashRefundHandlerImpl extends BaseHandler<CashRefundCallbackHandler> implements RefundHandler {

    public CashRefundHandlerImpl(CashRefundCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onTransactionDateRequested();
    }
}
