/*
 * Requests the licence through the dispatcher, which answers the given handler; the command is
 * runnable only when the app supplied a GetLicenseCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;

/**
 * Asks the server for the licence of this device.
 */
public class GetLicenseCommand implements Command<GetLicenseHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public GetLicenseCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(GetLicenseHandler handler) {
        // No holder data is needed, so the handler is the only argument passed along.
        serviceDispatcher.getLicense(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetLicenseCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
