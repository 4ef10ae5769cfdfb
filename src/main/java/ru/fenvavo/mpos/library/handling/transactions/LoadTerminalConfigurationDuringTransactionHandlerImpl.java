/*
 * Continues a card transaction once the terminal configuration load finishes. On success it first
 * reports that configuration has completed, then asks the dispatcher to perform the transaction
 * with a DTO built from the process data. On failure, and when a firmware update starts, it
 * reports through the same transaction flow handler. That flow handler is created on first use and
 * reused, so the status notice and the transaction's own events share one instance.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.CardOperationsTransactionFlowHandlerFactory;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.configuration.LoadTerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDtoCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.result.LoadTerminalConfigurationResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class LoadTerminalConfigurationDuringTransactionHandlerImpl
        implements LoadTerminalConfigurationInternalHandler {
    private final LoadTerminalConfigurationCallbackHandler<?> callbackHandler;
    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    private final M4BankMposClientInterface clientInterface;
    /**
     * Not final: filled by the first createTransactionFlowHandler call and returned unchanged
     * afterwards.
     */
    private TransactionFlowHandler transactionFlowHandler;

    public LoadTerminalConfigurationDuringTransactionHandlerImpl(LoadTerminalConfigurationCallbackHandler<?> callbackHandler,
                                                                 M4BankMposClientInterface clientInterface,
                                                                 ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.clientInterface = clientInterface;
    }

    public void handle(LoadTerminalConfigurationResult result) {
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            // Both fields of the error data are null; the failure details travel only in the
            // result's error handler, and no transaction is started.
            createTransactionFlowHandler().onError(result.getErrorHandler(), new TransactionErrorData(null, null));
        } else {
            // The status is sent before performTransaction, so the flow handler learns that
            // configuration is done before any transaction event arrives.
            createTransactionFlowHandler().onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIGURATION_COMPLETED);
            // createTransactionFlowHandler is called twice on this path, but both calls return the
            // instance cached by the first.
            serviceDispatcher.performTransaction(
                    new TransactionDtoCollector().collectDtoForTransaction(processDataHolder),
                    createTransactionFlowHandler());
        }
    }

    @Override
    public void onUpdateFirmwareProcessStarted() {
        // A firmware update start is reported as an execution status change rather than as an
        // error.
        createTransactionFlowHandler().onTransactionExecutionStatusChanged(TransactionExecutionStatus.UPDATE_STARTED);
    }

    private TransactionFlowHandler createTransactionFlowHandler() {
        // Returning the cached instance keeps whatever the factory built shared between all calls
        // on this handler.
        if (transactionFlowHandler != null) {
            return transactionFlowHandler;
        }
        // The factory chooses the flow handler implementation from the process data, given the
        // configuration callback and client interface.
        transactionFlowHandler = new CardOperationsTransactionFlowHandlerFactory().
                createByDataRetrievalType(processDataHolder, callbackHandler, clientInterface);
        return transactionFlowHandler;
    }
}
