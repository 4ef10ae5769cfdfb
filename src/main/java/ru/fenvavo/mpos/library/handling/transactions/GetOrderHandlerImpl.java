/*
 * Passes the order lookup result unchanged to the app's callback, whatever its result type, so a
 * failed lookup reaches the app through the same onCompleted call as a successful one.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.result.GetOrderResult;

/**
 * Hands the order of a transaction (carried by the result) to the app.
 */
public class GetOrderHandlerImpl extends BaseHandler<GetOrderCallbackHandler> implements GetOrderHandler {

    public GetOrderHandlerImpl(GetOrderCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetOrderResult result) {
        // No result type check is done here; the app must read the outcome from the result itself.
        callbackHandler.onCompleted(result);
    }
}
