/*
 * Starts terminal key initialization once the preceding step has produced a result. It ignores
 * that result and asks the service dispatcher for a card reader. The handler it passes is a
 * GetCardReaderHandlerImpl built from the same initialization callback, dispatcher, process data
 * holder and client interface, so the reader lookup carries on with the state this flow already
 * uses.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.InitializeTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartInitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartInitializeTerminalKeysHandlerImpl implements StartInitializeTerminalKeysHandler {

    private final InitializeTerminalKeysCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartInitializeTerminalKeysHandlerImpl(InitializeTerminalKeysCallbackHandler callbackHandler,
                                                  ServiceDispatcher serviceDispatcher,
                                                  ProcessDataHolder processDataHolder,
                                                  M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // A fresh handler is created on each call and receives all four collaborators unchanged.
        GetCardReaderHandlerImpl getCardReaderHandler = new GetCardReaderHandlerImpl(callbackHandler,
                serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        serviceDispatcher.getCardReaderForTransaction(getCardReaderHandler);
    }
}
