/*
 * Continues a reversal once the terminal configuration load finishes. On success it builds a
 * transaction DTO from the process data and asks the dispatcher to revert the last operation in
 * full mode. On failure, and when a firmware update starts, it reports through a transaction flow
 * handler. That flow handler is created on first use and then reused, so all events of one
 * reversal reach the same instance.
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
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class LoadTerminalConfigurationDuringReversalHandlerImpl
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

    public LoadTerminalConfigurationDuringReversalHandlerImpl(LoadTerminalConfigurationCallbackHandler<?> callbackHandler,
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
            // result's error handler.
            createTransactionFlowHandler().onError(result.getErrorHandler(), new TransactionErrorData(null, null));
        } else {
            // The DTO is collected from the process data at this moment, so values set on the
            // holder afterwards do not reach this revert.
            TransactionDto dto = new TransactionDtoCollector().collectDtoForTransaction(processDataHolder);
            // Full mode is always requested, and the shared flow handler is handed to the
            // dispatcher for the revert's events.
            serviceDispatcher.externalRevertLastOperation(dto, createTransactionFlowHandler(), RevertMode.FULL);
        }
    }

    @Override
    public void onUpdateFirmwareProcessStarted() {
        // A firmware update start is reported as an execution status change rather than as an
        // error.
        createTransactionFlowHandler().onTransactionExecutionStatusChanged(TransactionExecutionStatus.UPDATE_STARTED);
    }

    private TransactionFlowHandler createTransactionFlowHandler() {
        // Returning the cached instance keeps whatever the factory built shared between handle and
        // onUpdateFirmwareProcessStarted.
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
