/*
 * Hands the authorization handler to the ServiceDispatcher's authorize. The command holds no
 * process data and reads nothing from a holder.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;

/**
 * First step of the authorization: the handler asks the app for the credentials.
 */
public class AuthorizationCommand implements Command<AuthorizationHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public AuthorizationCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(AuthorizationHandler handler) {
        serviceDispatcher.authorize(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Availability depends only on the callback handler type, so the command can run before
        // any credentials are known.
        return callbackHandler instanceof AuthorizationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
