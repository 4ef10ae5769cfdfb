/*
 * Copies the result type, description and code of the resend request into a new Result and hands
 * it to the app. The app sees success and failure through the one onCompleted call.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Reports whether the receipt was sent again.
 */
public class ResendReceiptHandlerImpl extends BaseHandler<ResendReceiptCallbackHandler> implements ResendReceiptHandler {

    public ResendReceiptHandlerImpl(ResendReceiptCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(BaseResult result) {
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
