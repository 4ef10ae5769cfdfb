/*
 * Moves terminal-key loading from its start signal to a card reader lookup. The handler for that
 * lookup is built from this class's callback, dispatcher, holder and client, so the later steps
 * report to the same app callback and share the same process data. Nothing is stored here beyond
 * these four references.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Begins loading terminal keys by first acquiring a card reader.
 */
public class StartLoadingTerminalKeysHandlerImpl implements StartLoadingTerminalKeysHandler {

    /**
     * Held directly rather than through BaseHandler, and handed on unchanged to the reader lookup
     * handler.
     */
    private final LoadTerminalKeysCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartLoadingTerminalKeysHandlerImpl(LoadTerminalKeysCallbackHandler callbackHandler,
                             ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder,
                             M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * The result's content is not inspected: a reader lookup starts for the flow's callback.
     */
    @Override
    public void handle(BaseResult result) {
        // A new GetCardReaderHandlerImpl is created on each call, so every start signal begins its
        // own lookup with the same shared dependencies.
        serviceDispatcher.getCardReaderForTransaction(
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }
}
