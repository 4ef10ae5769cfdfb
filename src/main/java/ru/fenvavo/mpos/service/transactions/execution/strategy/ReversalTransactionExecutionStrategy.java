package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReversalConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Reversal of an operation made without a card reader, in two steps: the reversal request, and
 * after its answer the confirm step with the customer's contacts (json/ReversalContinue).
 */
public class ReversalTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    public ReversalTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                LocationListenerImpl locationListener,
                                                ReversalRequestExecutionStrategy reversalRequestExecutionStrategy,
                                                ReversalConfirmRequestExecutionStrategy reversalConfirmRequestExecutionStrategy) {
        super(dynamicDataHolder, reversalRequestExecutionStrategy, reversalConfirmRequestExecutionStrategy, locationListener);
    }

    /**
     * Starting prepares the reversal; it is sent when the caller sends the operation online. Null
     * keeps the handler already held (a retry).
     */
    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        if (handler != null) {
            this.handler = handler;
        }
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        this.handler.onTransactionInit();
    }

    @Override
    public void sendOnline() {
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        handler.onSendOnlineRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(handler);
    }

    /**
     * The mode of a reversal is fixed when it is built; asking for it again resends it.
     */
    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        sendOnline();
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        if (getLastExecutedRequest() == TransactionRequest.REVERSAL_OF_LAST) {
            sendOnline();
        } else {
            super.tryToRepeatExecuteLastRequest();
        }
    }
}
