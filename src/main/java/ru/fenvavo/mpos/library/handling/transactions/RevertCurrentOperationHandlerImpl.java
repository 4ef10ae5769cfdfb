/*
 * Turns the revert request's outcome into a Result with the same type, description and code, and
 * passes it to the app's onCompleted callback. The result type is not checked, so every outcome
 * reaching this handler goes out the same way.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Reports a revert that ends without a transaction flow (the flow callbacks report the others).
 */
public class RevertCurrentOperationHandlerImpl extends BaseHandler<RevertCurrentOperationCallbackHandler> implements RevertCurrentOperationHandler {

    public RevertCurrentOperationHandlerImpl(RevertCurrentOperationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(BaseResult result) {
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
