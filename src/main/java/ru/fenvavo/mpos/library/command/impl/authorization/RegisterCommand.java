/*
 * Starts a registration by handing the handler to the ServiceDispatcher's register.
 * SendCardReaderCodeAndPinInRegistrationCommand accepts the same RegisterCallbackHandler type and
 * carries the reader code and PIN.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.RegisterHandler;

/**
 * First step of a registration: the handler asks the app for the reader code and PIN.
 */
public class RegisterCommand implements Command<RegisterHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public RegisterCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(RegisterHandler handler) {
        serviceDispatcher.register(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // No holder data is needed, unlike SendCardReaderCodeAndPinInRegistrationCommand, which
        // also requires both code and PIN.
        return callbackHandler instanceof RegisterCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
