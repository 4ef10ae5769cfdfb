/*
 * Bridges the amount step into a dynamic QR transaction. When the amount result arrives, it builds
 * the transaction request from the shared process data holder. It then starts the transaction
 * through the service dispatcher, with a dynamic QR flow handler receiving its progress events.
 * The result argument is never read, and everything comes from the objects passed to the
 * constructor.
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
 * Dynamic QR transaction amount handler implementation
 */
public class SetDynamicQrTransactionAmountHandlerImpl implements SetTransactionAmountHandler {

    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetDynamicQrTransactionAmountHandlerImpl(TransactionFlowCallbackHandler callbackHandler, ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        // The request is collected from the holder at this moment, so it includes whatever was
        // stored there before the amount step finished. Each call creates a new flow handler that
        // shares the same callback, holder and client.
        serviceDispatcher.performTransaction(
                new TransactionDtoCollector().collectDtoForTransaction(processDataHolder),
                new DynamicQrTransactionFlowHandlerImpl(callbackHandler, processDataHolder, m4BankMposClientInterface)
        );
    }
}
