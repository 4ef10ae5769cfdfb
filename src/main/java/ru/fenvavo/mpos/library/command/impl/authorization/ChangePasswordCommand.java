/*
 * Passes the handler straight to the ServiceDispatcher's changePassword. The command keeps no
 * state beyond the dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;

/**
 * First step of a password change: the handler asks the app for the passwords.
 */
public class ChangePasswordCommand implements Command<ChangePasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public ChangePasswordCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ChangePasswordHandler handler) {
        serviceDispatcher.changePassword(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only the callback handler type decides availability; no password data is checked here.
        return callbackHandler instanceof ChangePasswordCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
