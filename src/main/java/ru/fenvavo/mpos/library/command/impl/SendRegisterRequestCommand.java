/*
 * Sends the registration data held in the shared ProcessDataHolder to the server address fixed at
 * construction, through the dispatcher, reporting to the given handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;

/**
 * Sends the device registration request with the data held by the process data holder.
 */
public class SendRegisterRequestCommand implements Command<SendRegisterRequestHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    /**
     * Set once in the constructor and reused by every execute; canBeExecuted does not check it.
     */
    private final String serverUrl;

    public SendRegisterRequestCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, String serverUrl) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.serverUrl = serverUrl;
    }

    @Override
    public void execute(SendRegisterRequestHandler handler) {
        serviceDispatcher.sendRegisterRequest(handler, processDataHolder.getRegisterRequestData(), serverUrl);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Needs a SendRegisterRequestCallbackHandler and non-null registration data; the data is
        // read again in execute, so the value passed is the one current at that time.
        return callbackHandler instanceof SendRegisterRequestCallbackHandler && processDataHolder.getRegisterRequestData() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
