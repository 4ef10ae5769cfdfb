/*
 * Adapts transaction engine callbacks for card operations to a TransactionFlowHandler, mapping
 * engine steps to TransactionExecutionStatus values. Register, transaction and confirm results go
 * to a session prolongation proxy. The shared counters in DynamicDataHolder and the
 * per-transaction TransactionDto are kept in step. Increasing the numbers updates the counters,
 * the printer counters and the DTO. Received transaction data is stamped with the DTO's numbers.
 * Compared with the Alipay handler, it forwards the signature flag as given and reports
 * CONFIGURATION_COMPLETED. It maps a register result to WORKING_WITH_HOST and records the last
 * successful transaction number when data is received.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class CardOperationsTransactionInternalHandlerDelegate implements TransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    /**
     * Per-transaction numbers; may be null, and every use below checks for that.
     */
    private final TransactionDto transactionDto;

    public CardOperationsTransactionInternalHandlerDelegate(TransactionFlowHandler transactionFlowHandler,
                                                            DynamicDataHolder dynamicDataHolder,
                                                            SessionExpiringController sessionExpiringController,
                                                            TransactionDto transactionDto) {

        this.transactionFlowHandler = transactionFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean signatureRequested, boolean PINRequested, TransactionData userTransactionData) {
        // Both the signature and PIN flags are forwarded exactly as the engine reports them.
        transactionFlowHandler.onUserInformationRequested(signatureRequested, PINRequested, userTransactionData);
    }

    /**
     * On the error path only the DTO's non-null numbers are copied onto the data. The last
     * successful transaction number is left untouched, so it keeps pointing at the previous
     * success.
     */
    @Override
    public void onTransactionDataReceivedError(TransactionData transactionDataReceivedError) {
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionDataReceivedError.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionDataReceivedError.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceivedError(transactionDataReceivedError);
    }

    /**
     * Only successful data receipt advances the last successful transaction number, copying the
     * shared counter's current value. That is the same counter activation seeds, and the same one
     * onIncreaseTransactionNumberAndOperDay advances. This line reads dynamicDataHolder without
     * the null check used elsewhere.
     */
    @Override
    public void onTransactionDataReceived(TransactionData receivedTransactionData) {
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        // The DTO's numbers override those in the received data only when non-null. For example, a
        // DTO with day 7 and a null transaction number sets day 7 and keeps the data's own
        // transaction number.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            receivedTransactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            receivedTransactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        Logger.d("Completing onTransactionDataReceived");
        transactionFlowHandler.onTransactionDataReceived(receivedTransactionData);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        // Unlike the Alipay handler, configuration completion is surfaced as a status change.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIGURATION_COMPLETED);
    }

    /**
     * Snapshots current numbers as reversal numbers, independently for the shared counters and the
     * DTO, each from its own current values. The two snapshots can differ if the shared counters
     * advanced after the DTO was filled.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());

            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    /**
     * Advances the shared transaction number, then mirrors day and number into the printer
     * counters. The printer holder itself is not null-checked.
     */
    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());

            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        // Copies the new numbers into the DTO, so later stamping of received data reports the
        // increased values.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

    @Override
    public void onResult(RegisterTransactionOutputData resultData) {
        // For card operations a register result moves the status to WORKING_WITH_HOST before the
        // result is handed to a freshly created session proxy.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(resultData);
    }

    @Override
    public void onResult(TransactionOutputData resultData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(resultData);
    }

    @Override
    public void onTransactionStarted() {
         transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
        transactionFlowHandler.onError(errorHandler, errorData);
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
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int maxRepeatCount) {
        transactionFlowHandler.onRepeat(maxRepeatCount);
    }

    @Override
    public void onResult(ConfirmOutputData resultData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(resultData);
    }
}
