package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.PaymentCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * First step of a payment. A work flow payment asks the app for the step parameters first, any
 * other payment asks for the transaction data. A refused start ends the payment.
 */
public class PaymentHandlerImpl extends BaseHandler<PaymentCallbackHandler> implements PaymentHandler {

    public PaymentHandlerImpl(PaymentCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(PaymentFirstStepResult result) {
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        } else if (result.isWorkFlow()) {
            callbackHandler.onWorkFlowDataRequested();
        } else {
            callbackHandler.onTransactionDataRequested();
        }
    }
}
