/*
 * Passes the registration-request answer to the app unchanged, with no branching on its type.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

/**
 * Hands the answer to the registration request (status and request code) to the app.
 */
public class SendRegisterRequestHandlerImpl extends BaseHandler<SendRegisterRequestCallbackHandler> implements SendRegisterRequestHandler {

    public SendRegisterRequestHandlerImpl(SendRegisterRequestCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(SendRegisterRequestResult result) {
        // The result object itself is handed on rather than rebuilt, so the request code and
        // status reach the app.
        callbackHandler.onCompleted(result);
    }
}
