/*
 * Forwards a connection check to the dispatcher, which reports to the given handler; the command
 * is runnable only when the app supplied a CheckConnectionCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;

/**
 * Checks that the processing server answers.
 */
public class CheckConnectionCommand implements Command<CheckConnectionHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public CheckConnectionCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(CheckConnectionHandler handler) {
        serviceDispatcher.checkConnection(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Needs no data from the holder, so the type of the callback handler is the only
        // condition; a null handler fails the instanceof test.
        return callbackHandler instanceof CheckConnectionCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
