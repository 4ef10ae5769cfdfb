/*
 * Handles the result of loading the terminal configuration: a failure goes to the callback's
 * onError with the result's own error handler and stops the chain, while success moves the client
 * interface on to its next queued step. The start of a firmware update is only logged.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.configuration.TerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler;
import ru.fenvavo.mpos.service.result.LoadTerminalConfigurationResult;

public class LoadTerminalConfigurationHandlerImpl implements LoadTerminalConfigurationInternalHandler {

    private final M4BankMposClientInterface clientInterface;
    private final TerminalConfigurationCallbackHandler<?> callbackHandler;

    public LoadTerminalConfigurationHandlerImpl(M4BankMposClientInterface clientInterface,
                                                TerminalConfigurationCallbackHandler<?> callbackHandler) {
        this.clientInterface = clientInterface;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(LoadTerminalConfigurationResult result) {
        // Any result type other than SUCCESSFUL counts as failure, including any intermediate
        // type.
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            callbackHandler.onError(result.getErrorHandler());
            return;
        }
        // Reached only on success, because the failure branch returns early.
        clientInterface.executeNext();
    }

    @Override
    public void onUpdateFirmwareProcessStarted() {
        // The callback is not told that a firmware update started.
        Logger.d("onUpdateStarted");
    }
}
