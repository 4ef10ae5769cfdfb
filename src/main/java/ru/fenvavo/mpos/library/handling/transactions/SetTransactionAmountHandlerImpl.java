/*
 * Starts a standard transaction when the amount step reports back. The request is built from the
 * shared process data holder, not from the result, and is passed to the service dispatcher. A
 * TransactionFlowHandlerImpl is attached to carry the flow events to the caller's callback.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDtoCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

public class SetTransactionAmountHandlerImpl implements SetTransactionAmountHandler {

    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetTransactionAmountHandlerImpl(TransactionFlowCallbackHandler callbackHandler, ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        // The request is collected right when this runs, from whatever the holder contains. Each
        // call creates a new flow handler, but all of them share the same holder and client
        // instance.
        serviceDispatcher.performTransaction(
                new TransactionDtoCollector().collectDtoForTransaction(processDataHolder),
                new TransactionFlowHandlerImpl(callbackHandler, processDataHolder, m4BankMposClientInterface)
        );

    }
}
