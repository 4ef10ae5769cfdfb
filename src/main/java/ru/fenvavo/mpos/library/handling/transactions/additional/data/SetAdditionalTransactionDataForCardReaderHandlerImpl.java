/*
 * Reacts to the result of setting additional transaction data by moving straight on to obtaining a
 * card reader. The handle method ignores the result, builds a
 * GetCardReaderForTransactionHandlerImpl from the four collaborators stored at construction, and
 * passes it to the dispatcher's getCardReaderForTransaction call.
 */
package ru.fenvavo.mpos.library.handling.transactions.additional.data;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.GetCardReaderForTransactionHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetAdditionalTransactionDataHandler;
import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

/**
 * Implementor {@link SetAdditionalTransactionDataHandler}
 * for handling result of setting additional transaction data
 * and then getting the card reader for the transaction
 */
public class SetAdditionalTransactionDataForCardReaderHandlerImpl implements SetAdditionalTransactionDataHandler {

    /**
     * The same dispatcher both starts the reader lookup and is passed into the new handler, so the
     * follow-up steps run through one dispatcher.
     */
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;
    private final GetCardReaderForTransactionCallbackHandler callbackHandler;

    public SetAdditionalTransactionDataForCardReaderHandlerImpl(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder,
                                                                M4BankMposClientInterface m4BankMposClientInterface,
                                                                GetCardReaderForTransactionCallbackHandler callbackHandler) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.callbackHandler = callbackHandler;
    }

    /**
     * {@see SetAdditionalTransactionDataHandler#handle(SetAdditionalTransactionDataResult)}
     */
    @Override
    public void handle(SetAdditionalTransactionDataResult data) {
        // A fresh handler is built on each call, and the data argument is never read, so its
        // contents cannot change the lookup.
        GetCardReaderForTransactionHandlerImpl handler = new GetCardReaderForTransactionHandlerImpl(
                callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface
        );
        // Nothing is returned here; this method ends once the request has been handed to the
        // dispatcher.
        serviceDispatcher.getCardReaderForTransaction(handler);
    }
}
