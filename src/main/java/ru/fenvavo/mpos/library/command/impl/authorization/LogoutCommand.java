/*
 * Delegates the log out to the ServiceDispatcher and passes the given handler along. Nothing is
 * read from or written to process data.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.LogOutHandler;

/**
 * Closes the authorized session on the server.
 */
public class LogoutCommand implements Command<LogOutHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public LogoutCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(LogOutHandler handler) {
        serviceDispatcher.logOut(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only the callback handler type is checked; no session data is looked at first.
        return callbackHandler instanceof LogOutCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
