package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.PaymentInstrumentsDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * This strategy is used for abstract execution of transaction with specific generic types and basic actions
 * @param <GenericResponse> - response from host after online execution
 * @param <GenericOnlineRequestHandler> Handler for request result
 * @param <GenericInternalHandler> Handler of request result
 */
public abstract class AbstractTransactionExecutionStrategy
        <GenericInternalHandler extends TransactionInternalHandler,
        GenericResponse extends BaseSessionResponse,
        GenericOnlineRequestHandler extends InternalHandler<RegisterTransactionOutputData<GenericResponse>>>
        implements TransactionExecutionStrategy<GenericInternalHandler> {

    protected GenericInternalHandler handler;
    protected final OnlineRequestExecutionStrategy<GenericInternalHandler, GenericResponse, GenericOnlineRequestHandler> onlineRequestExecutionStrategy;
    protected final ConfirmRequestExecutionStrategy<GenericInternalHandler, ?> confirmRequestExecutionStrategy;
    protected final LocationListenerImpl locationListener;
    protected final DynamicDataHolder dynamicDataHolder;
    /**
     * Mirrored into the shared transaction data holder on every set.
     */
    private TransactionRequest lastExecutedRequest;

    public AbstractTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                OnlineRequestExecutionStrategy<GenericInternalHandler, GenericResponse, GenericOnlineRequestHandler> onlineRequestExecutionStrategy,
                                                ConfirmRequestExecutionStrategy<GenericInternalHandler, ?> confirmRequestExecutionStrategy,
                                                LocationListenerImpl locationListener) {
        this.onlineRequestExecutionStrategy = onlineRequestExecutionStrategy;
        this.confirmRequestExecutionStrategy = confirmRequestExecutionStrategy;
        this.locationListener = locationListener;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Getter and setter share the instance lock, so a read never sees the field half-way through
     * an update by the setter.
     */
    protected synchronized TransactionRequest getLastExecutedRequest() {
        return lastExecutedRequest;
    }

    protected synchronized void setLastExecutedRequest(TransactionRequest lastExecutedRequest) {
        this.lastExecutedRequest = lastExecutedRequest;
        // Keeps the holder's copy in step with the field, so other readers of the holder see the
        // same request.
        dynamicDataHolder.getTransactionDataHolder().setTransactionLastExecutedRequest(lastExecutedRequest);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        // Default for strategies without reversal support; subclasses that support it override.
        throw new UnsupportedOperationException("Operation unavailable!");
    }

    @Override
    public void completeTransaction() {
        handler.onTransactionCompleted();
    }

    @Override
    public void abortTransaction(String responseCodeResult, String responseCodeComment) {
        handler.onError(AllError.getErrorHandlerServer(responseCodeResult, responseCodeComment), new TransactionErrorData(null, null));
    }

    @Override
    public void abortTransactionWithPossibilityToRetry(String responseCodeResult, String responseCodeComment) {
        handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(responseCodeResult, responseCodeComment));
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto transactionConfirmationDto) {
        // The handler is told before the request is recorded and sent.
        handler.onSendConfirmRequest();
        setLastExecutedRequest(TransactionRequest.CONFIRM);
        confirmRequestExecutionStrategy.createAndExecuteRequest(transactionConfirmationDto, handler);

    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // Only REGISTER and CONFIRM are replayed; other values fall through silently. A null value
        // throws NullPointerException at the switch, so a request must already be recorded.
        switch (getLastExecutedRequest()) {
            case REGISTER:
                if (handler != null) {
                    // The transaction number and operational day are advanced before
                    // re-registering.
                    handler.onIncreaseTransactionNumberAndOperDay();
                }
                // Null keeps the handler that is already set where startTransaction ignores null.
                startTransaction(null);
                break;
            case CONFIRM:
                // Replays the confirm request with null instead of the original confirmation data.
                setUserInformation(null);
                break;
        }
    }

    @Override
    public void setHandler(GenericInternalHandler handler) {
        // Null is ignored, so the previous handler stays in place.
        if (handler != null) {
            this.handler = handler;
        }
    }

    @Override
    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        throw new UnsupportedOperationException("Operation unavailable!");
    }

    /**
     * Returns null when there are no payment instruments or access to the given type is not
     * granted.
     */
    protected static PIDataParameters getParametersFromDataHolder(DynamicDataHolder dynamicDataHolder, PIDataType piDataType) {
        PaymentInstrumentsDataHolder paymentInstrumentsDataHolder = dynamicDataHolder.getPaymentInstrumentsDataHolder();
        if (paymentInstrumentsDataHolder.hasPaymentInstruments() && paymentInstrumentsDataHolder.getAccessPaymentInstrument(piDataType)) {
            return paymentInstrumentsDataHolder.getPaymentInstumentStructureData(piDataType).getParameters();
        }
        return null;
    }
}
