/*
 * Moves a bar code scan from its start signal to a card reader lookup. The lookup's handler
 * receives this class's callback, dispatcher, holder and client, so the following steps report to
 * the same app callback and share the same process data.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartScanningBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Begins a bar code scan by first acquiring the card reader that scans.
 */
public class StartScanningBarCodeHandlerImpl implements StartScanningBarCodeHandler {

    /**
     * Kept as its own field rather than through BaseHandler, and only passed on to the reader
     * lookup handler.
     */
    private final ScanBarCodeCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartScanningBarCodeHandlerImpl(ScanBarCodeCallbackHandler callbackHandler,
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
        // Each call builds a fresh GetCardReaderHandlerImpl, so repeated start signals each begin
        // their own lookup.
        serviceDispatcher.getCardReaderForTransaction(
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }
}
