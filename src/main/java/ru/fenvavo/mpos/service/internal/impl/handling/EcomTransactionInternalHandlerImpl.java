/*
 * Bridges the internal callbacks of an e-commerce transaction to a TransactionFlowHandler. Stage
 * callbacks are turned into TransactionExecutionStatus updates, errors, init, completion and
 * repeat counts are passed on, and the form URL and preview data go to the handler cast to
 * EcomTransactionFlowHandler. Register, transaction and confirm results are passed to a
 * SessionProlongationInternalHandlerProxy stub created from the SessionExpiringController.
 * Transaction and operational-day numbers are kept in step between the DynamicDataHolder counters,
 * the printer counters and the TransactionDto, and are written onto incoming transaction data.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.EcomTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class EcomTransactionInternalHandlerImpl implements EcomTransactionInternalHandler {

    /**
     * Receives status updates and forwarded events; onFormUrlRequested and
     * onPreviewTransactionDataReceived cast it to EcomTransactionFlowHandler, which it must
     * therefore implement.
     */
    private final TransactionFlowHandler transactionFlowHandler;
    /**
     * Passed to SessionProlongationInternalHandlerProxy.stub on every result callback; nothing
     * else reads it.
     */
    private final SessionExpiringController sessionExpiringController;

    /**
     * Nullable; the counter methods test it before use and do nothing with it when it is null.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Nullable; every read is guarded, so a missing DTO only skips the DTO updates and the number
     * stamping.
     */
    private final TransactionDto transactionDto;

    public EcomTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
                                              SessionExpiringController sessionExpiringController,
                                              DynamicDataHolder dynamicDataHolder,
                                              TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.sessionExpiringController = sessionExpiringController;
        this.dynamicDataHolder = dynamicDataHolder;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler,
                        TransactionErrorData transactionErrorData) {
        transactionFlowHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onSendOnlineRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {
        // WAITING_FOR_CONFIRM is reported before the session proxy receives the register result,
        // so the status change comes first.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(registerTransactionOutputData);
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        // No status update accompanies this result; it goes only to the session proxy.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(transactionOutputData);
    }

    @Override
    public void onResult(ConfirmOutputData outputData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean forReferral, boolean forDeferred, TransactionData transactionData) {
        // The forReferral argument is dropped and false is sent instead; the other two arguments
        // are passed as received.
        transactionFlowHandler.onUserInformationRequested(false, forDeferred, transactionData);
    }

    @Override
    public void onConfigurationCompleted() {

    }

    /**
     * Fails with ClassCastException when the flow handler is not an EcomTransactionFlowHandler.
     */
    @Override
    public void onFormUrlRequested(String formUrl) {
        ((EcomTransactionFlowHandler) transactionFlowHandler).onFormUrlRequested(formUrl);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    /**
     * Relies on the same cast as the form URL callback.
     */
    @Override
    public void onPreviewTransactionDataReceived(TransactionData input) {
        ((EcomTransactionFlowHandler) transactionFlowHandler).onPreviewTransactionDataReceived(input);
    }


    @Override
    public void onTransactionDataReceived(TransactionData outputData) {

        // Each number comes from the DTO only when it is non-null there; e.g. a DTO holding
        // operational day 3 but no transaction number changes only the day in outputData.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            outputData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            outputData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        // Called after both numbers are written, so the flow handler receives the stamped data.
        transactionFlowHandler.onTransactionDataReceived(outputData);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int repeatCount) {
        transactionFlowHandler.onRepeat(repeatCount);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Snapshots the current day and number into the reversal fields of the counters and then
        // of the DTO, each under its own null check.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // The increment happens first, so the values then copied to the printer holder and the
            // DTO are the new ones; e.g. 41 becoming 42 makes both read 42.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder()
                    .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder()
                    .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        // The DTO takes its numbers from the counters after the increment, so it stays equal to
        // them; if no counters holder exists, the DTO is left as it was.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
