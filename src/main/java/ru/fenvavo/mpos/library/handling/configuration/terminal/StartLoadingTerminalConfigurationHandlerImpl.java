/*
 * Reacts to the start of terminal configuration loading by asking the ServiceDispatcher for a card
 * reader, passing a GetCardReaderHandlerImpl built from the configuration callback, dispatcher,
 * holder and client interface. It matches the card reader information starter except for the
 * callback type and, like it, ignores the incoming result.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.configuration.TerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalConfigurationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartLoadingTerminalConfigurationHandlerImpl implements StartLoadingTerminalConfigurationHandler {


    private final TerminalConfigurationCallbackHandler<?> callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartLoadingTerminalConfigurationHandlerImpl(TerminalConfigurationCallbackHandler<?> callbackHandler,
                                                        ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder,
                                                        M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // Built fresh per call, so each loading run gets its own handler sharing only the
        // collaborators passed in here.
        final GetCardReaderHandlerImpl impl =
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        // The same dispatcher call is used to get a reader for configuration loading, so what
        // follows is driven by GetCardReaderHandlerImpl.
        serviceDispatcher.getCardReaderForTransaction(impl);
    }
}
