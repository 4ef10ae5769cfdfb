/*
 * Starts an e-commerce transaction once the amount has been set. It ignores the incoming result,
 * builds the request from the shared process data holder and hands it to the service dispatcher.
 * An e-commerce flow handler is attached to report the transaction's progress to the caller's
 * callback.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDtoCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * E-commerce transaction amount handler implementation
 */
public class SetEcomTransactionAmountHandlerImpl implements SetTransactionAmountHandler {

    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetEcomTransactionAmountHandlerImpl(TransactionFlowCallbackHandler callbackHandler, ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {

        // The request is built from the holder's current contents, so values set earlier in the
        // process are part of it. The flow handler is created afresh on every call and wired to
        // the same callback, holder and client.
        serviceDispatcher.performTransaction(
                new TransactionDtoCollector().collectDtoForTransaction(processDataHolder),
                new EcomTransactionFlowHandlerImpl(callbackHandler, processDataHolder, m4BankMposClientInterface)
        );

    }
}
