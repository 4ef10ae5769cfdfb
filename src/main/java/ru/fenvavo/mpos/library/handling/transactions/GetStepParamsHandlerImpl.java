/*
 * Forwards the step parameters result to the app's onCompleted callback as it is, without checking
 * the result type, so success and failure reach the app by the same call.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;

/**
 * Hands the work flow step parameters (carried by the result) to the app.
 */
public class GetStepParamsHandlerImpl extends BaseHandler<GetStepParamsCallbackHandler> implements GetStepParamsHandler {

    public GetStepParamsHandlerImpl(GetStepParamsCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetStepParamsResult result) {
        // The whole result object is passed on, so the app reads both the parameters and the
        // outcome from it.
        callbackHandler.onCompleted(result);
    }
}
