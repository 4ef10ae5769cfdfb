/*
 * Wraps the key exchange step as a command that hands the caller's handler straight to the service
 * dispatcher, which produces and delivers the result.
 */
package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.ExchangeKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ExchangeKeysHandler;

public class ExchangeKeysCommand implements Command<ExchangeKeysHandler> {
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ExchangeKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ExchangeKeysHandler handler) {
        // Delegates entirely; the outcome reaches the caller only through the handler passed in,
        // and nothing is returned here.
        serviceDispatcher.exchangeKeys(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Matches only exchange-keys callbacks; every other callback type is refused.
        return callbackHandler instanceof ExchangeKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Reported as required, unlike the nonce generation command.
        return true;
    }
}
