/*
 * Adapts transaction engine callbacks for Alipay operations to a TransactionFlowHandler. Most
 * events are forwarded directly or mapped to a TransactionExecutionStatus. Register, transaction
 * and confirm results go to a session prolongation proxy built around the
 * SessionExpiringController. Transaction and operational day numbers are kept in step between the
 * shared counters in DynamicDataHolder and the per-transaction TransactionDto.
 * onIncreaseTransactionNumberAndOperDay advances the counters and copies them into the DTO, while
 * the two data-received callbacks stamp the DTO's numbers onto outgoing TransactionData. Whatever
 * the DTO holds when data arrives is therefore what gets reported.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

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

/**
 * Class that handles AliPay transactions.
 * Ignores some events and bubbles the others up to the service.
 * Also sets some data when transactionDto has values.
 * */
public class AlipayTransactionInternalHandlerImpl implements TransactionInternalHandler {

    /**
     * Receives every status change and forwarded event; it is the only outward channel of this
     * class.
     */
    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Per-transaction numbers; may be null, and every use checks for that.
     */
    private final TransactionDto transactionDto;

    public AlipayTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler, SessionExpiringController sessionExpiringController, DynamicDataHolder dynamicDataHolder, TransactionDto transactionDto) {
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

    /**
     * For Alipay a register result means the operation now waits for confirmation, hence
     * WAITING_FOR_CONFIRM. The card handler reports WORKING_WITH_HOST at the same point.
     */
    @Override
    public void onResult(RegisterTransactionOutputData resultData) {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // A new proxy is created through stub() on each call; the result is handed to it after the
        // status change.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(resultData);
    }

    @Override
    public void onResult(TransactionOutputData resultData) {
        // Transaction results produce no status change here, only the hand-off to the session
        // proxy.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(resultData);
    }

    @Override
    public void onResult(ConfirmOutputData resultData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(resultData);
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onConfigurationCompleted() {
        /*nothing to do*/
    }

    @Override
    public void onUserInformationRequested(boolean signatureRequested, boolean PINRequested,
                                           TransactionData userTransactionData) {
        // signature is never requested here
        transactionFlowHandler.onUserInformationRequested(false, PINRequested, userTransactionData);
    }

    /**
     * Copies the DTO's transaction and operational day numbers onto the failed transaction data,
     * each one only when it is non-null. A null DTO value leaves the data's own number in place.
     * For example, a DTO with transaction 42 and a null day sets 42 and keeps the data's day.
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
     * Same stamping as the error path, so successful and failed data report matching numbers.
     * Unlike the card handler, it does not update the last successful transaction number.
     */
    @Override
    public void onTransactionDataReceived(TransactionData receivedTransactionData) {
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            receivedTransactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            receivedTransactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(receivedTransactionData);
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
    public void onRepeat(int maxRepeatCount) {
        transactionFlowHandler.onRepeat(maxRepeatCount);
    }

    /**
     * Snapshots the current numbers as the reversal numbers, in two independent places. The shared
     * counters copy their own current values. The DTO copies its own values, which can differ from
     * the shared counters if those advanced after the DTO was filled.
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
     * counters so that receipts use the new values.
     */
    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

            // The printer counter holder is not null-checked; only the main counters holder is.
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());

            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        // Copies the freshly increased numbers into the DTO. Later data-received callbacks stamp
        // exactly these values onto the TransactionData.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

}
