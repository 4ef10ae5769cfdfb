/*
 * Drives the flow handler through a reversal transaction. Stage callbacks become
 * TransactionExecutionStatus changes (STARTED, GO_ONLINE, REGISTERING_OPERATION,
 * WAITING_FOR_CONFIRM, CONFIRMING), while network results go to the stub returned by
 * SessionProlongationInternalHandlerProxy.stub. Errors, init, user-information requests,
 * completion and repeats pass straight to the flow handler. The class also keeps the counters in
 * step: it snapshots the current transaction and operational-day numbers into reversal fields,
 * then increments the transaction number and copies the new values into the printer counters and
 * the TransactionDto passed in by the caller.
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
 * Implementation of {@link TransactionInternalHandler} for reversal operation.
 */
public class ReversalTransactionInternalHandlerImpl implements TransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    /**
     * May be null; every counters update below checks it, and its counters holder, first.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * May be null; each read or write below is guarded.
     */
    private final TransactionDto transactionDto;

    public ReversalTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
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
    public void onError(ErrorHandler error, TransactionErrorData errorData) {
        transactionFlowHandler.onError(error, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler error) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(error);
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
     * The status moves to WAITING_FOR_CONFIRM before the result is handed to the stub. The other
     * two onResult overloads only hand the result on and change no status.
     */
    @Override
    public void onResult(RegisterTransactionOutputData result) {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(result);
    }

    @Override
    public void onResult(TransactionOutputData result) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(result);
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }


    /**
     * Replaces the number and day in data with the DTO's values when they are set, before passing
     * data on. Each field is replaced on its own. For example, a DTO with number 42 and a null day
     * overwrites only the number. data must be non-null whenever either DTO value is set.
     */
    @Override
    public void onTransactionDataReceived(TransactionData data) {
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }

        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean isAvailable,
                                           boolean isNecessary,
                                           TransactionData transactionData) {
        transactionFlowHandler.onUserInformationRequested(isAvailable, isNecessary, transactionData);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {
        //unused
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        //unused
    }

    /**
     * The value is passed to the flow handler unchanged.
     */
    @Override
    public void onRepeat(int version) {
        transactionFlowHandler.onRepeat(version);
    }

    /**
     * Snapshots the current counters into the reversal fields of both the counters holder and the
     * DTO. This must run before onIncreaseTransactionNumberAndOperDay. With number 41, the
     * snapshot records 41 and the increment then makes 42; in the reverse order the reversal
     * fields would hold 42.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        if(dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
                dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(
                        dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
                dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(
                        dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        // The DTO snapshot is taken from the DTO's own fields, not from the holder, so the two can
        // differ if they were out of step.
        if(transactionDto != null) {
                transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
                transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        // Only the transaction number is increased; the operational day is copied as it stands.
        // For example, holder number 41 and day 7 become 42 and 7, and the printer counters are
        // then set to 42 and 7.
        if(dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
                dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
                dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
                dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        // The DTO takes the holder's new values and loses whatever it held before. The step is
        // skipped entirely when the holder or its counters are missing, so the DTO then keeps its
        // old numbers.
        if(transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
                transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
                transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

}
