/*
 * Reports the connection check to the app as a CheckConnectionExternalResult.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

/**
 * Hands the outcome of the connection check to the app, with the server's online registration
 * flag.
 */
public class CheckConnectionHandlerImpl extends BaseHandler<CheckConnectionCallbackHandler> implements CheckConnectionHandler {

    public CheckConnectionHandlerImpl(CheckConnectionCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(CheckConnectionResult result) {
        // Unlike the plain Result built by other handlers, this external result keeps the online
        // registration flag next to type, description and code, so the app gets the flag on every
        // result.
        callbackHandler.onCompleted(new CheckConnectionExternalResult(result.getResultType(), result.getDescription(),
                result.getResultCode(), result.isOnlineRegistration()));
    }
}
