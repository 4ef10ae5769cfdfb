/*
 * Reacts to the start of a card reader information request by asking the ServiceDispatcher to
 * obtain a card reader, handing it a GetCardReaderHandlerImpl built from this handler's callback,
 * dispatcher, holder and client interface. The incoming result is not inspected, so every outcome
 * leads to fetching a reader.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.StartGetReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartGetDeviceInformationHandlerImpl implements StartGetReaderInformationHandler {
    private final GetCardReaderInformationCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartGetDeviceInformationHandlerImpl(GetCardReaderInformationCallbackHandler callbackHandler,
                                                ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder,
                                                M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }


    @Override
    public void handle(BaseResult result) {
        // A new handler is built on each call, so state from an earlier request is not carried
        // over.
        final GetCardReaderHandlerImpl impl =
                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        // Control passes to the dispatcher here, and later outcomes go through the new handler
        // rather than this one.
        serviceDispatcher.getCardReaderForTransaction(impl);
    }
}
