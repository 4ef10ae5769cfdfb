/*
 * Handles cash transaction callbacks. Lifecycle events become TransactionExecutionStatus changes
 * on a TransactionFlowHandler. Request results are passed to a session-prolongation proxy built
 * from the SessionExpiringController. Transaction data is stamped with the transaction and
 * operational-day numbers from the TransactionDto before it is forwarded. Two counter callbacks
 * keep the numbers in the DynamicDataHolder and the DTO in step. Calling
 * onAppendTransactionDayAndNumberForReversal before onIncreaseTransactionNumberAndOperDay saves
 * the pre-increment numbers as the reversal pair.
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

public class CashTransactionInternalHandlerImpl implements TransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;
    /**
     * Used only to build the proxy that receives each register, transaction and confirm result.
     */
    private final SessionExpiringController sessionExpiringController;
    /**
     * Shared counters store; both counter methods check it and its counters holder for null and
     * then do nothing for it.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Holds this transaction's numbers; if null, data is forwarded without stamping and only the
     * shared holder is updated.
     */
    private final TransactionDto transactionDto;

    public CashTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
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
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {
        // WAITING_FOR_CONFIRM is reported before the result goes to the proxy, so the flow handler
        // sees the status first.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // The proxy is rebuilt on each call; it, not the flow handler, receives the register
        // output.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(registerTransactionOutputData);
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(transactionOutputData);
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean isMerchantInformationRequired, boolean isTariffInformationRequired,
                                           TransactionData transactionData) {
        // Merchant information is never requested for cash: the first flag is forced to false,
        // while the tariff flag is passed through.
        transactionFlowHandler.onUserInformationRequested(false, isTariffInformationRequired, transactionData);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        // Each DTO number overwrites the data's value only when it is non-null, so a missing DTO
        // number keeps the value already in the transaction data.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Same stamping as the error path, so the flow handler sees the DTO numbers on both
        // success and failure.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        // Completion goes straight to the flow handler with no status change here.
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int number) {
        transactionFlowHandler.onRepeat(number);
    }

    @Override
    public void onResult(ConfirmOutputData confirmOutputData) {
        // Confirm output, like the other results, goes only to the session-prolongation proxy.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(confirmOutputData);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Takes the current operational day and transaction number as the reversal pair; for
        // example day 5 and transaction 12 are saved as 5 and 12, and a later increase changes
        // only the current numbers.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder()
                            .getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder()
                            .getTransactionNumber());
        }
        // The DTO's reversal pair comes from the DTO's own numbers, not the holder's, so the two
        // pairs can differ if their current numbers did.
        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Only the transaction number is advanced; the operational day is copied without
            // change.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            // The printer counters take the main counters' values after the increase, day first
            // and then transaction number.
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder
                    .getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder
                    .getCountersDataHolder().getTransactionNumber());
        }
        // The DTO takes the increased numbers last, so later stamping of TransactionData uses
        // them.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder()
                    .getOperationalDayNumber());
        }

    }

    /**
     * Empty: configuration completion reports no status for cash transactions.
     */
    @Override
    public void onConfigurationCompleted() {
    }

}
