/*
 * Opens the authorization flow by asking the app for credentials; no server answer is inspected.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;

/**
 * The authorization has started: the app is asked for the login and password.
 */
public class AuthorizationHandlerImpl extends BaseHandler<AuthorizationCallbackHandler> implements AuthorizationHandler {

    public AuthorizationHandlerImpl(AuthorizationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        // The VoidResult carries nothing to check, so the request goes out on every call.
        callbackHandler.onLoginAndPasswordRequested();
    }
}
