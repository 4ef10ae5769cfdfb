/*
 * Relays transaction flow events from the service layer to the caller's callback, recording
 * progress in the shared process data holder first. Because the holder is updated before
 * forwarding, callbacks see state that already reflects the event. The holder tracks what the flow
 * waits on (online send, user data, signature) and the operational day and transaction numbers,
 * and it is cleared on completion.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Transaction flow handler implementation
 */
public class TransactionFlowHandlerImpl extends BaseHandler<TransactionFlowCallbackHandler> implements TransactionFlowHandler {

    protected final ProcessDataHolder processDataHolder;
    protected final M4BankMposClientInterface m4BankMposClientInterface;

    public TransactionFlowHandlerImpl(TransactionFlowCallbackHandler handler, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        super(handler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionInit() {
        // The online-send wait flag is set before the caller learns the transaction has started.
        processDataHolder.setWaitForSendTransactionOnline(true);
        callbackHandler.onTransactionInit();
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus status) {
        callbackHandler.onTransactionExecutionStatusChanged(status);
    }

    @Override
    public void onError(ErrorHandler handler, TransactionErrorData data) {
        // A cancel is issued before the caller hears of the error. Retryable errors skip the
        // cancel and are only forwarded.
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(handler, data);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler handler) {
        callbackHandler.onErrorWithPossibilityToRetry(handler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {
        // The numbers are stored even on a data error, exactly as on success.
        processDataHolder.setOperationalDayNumber(data.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(data.getTransactionNumber());
        callbackHandler.onTransactionDataReceivedError(data);
    }

    @Override
    public void onUserInformationRequested(boolean isSignatureRequired, boolean skipCommand, TransactionData data) {
        // The skip is sent to the client before user information is requested.
        if (skipCommand) {
            m4BankMposClientInterface.skipCommand();
        }
        // The data may be null, and then the previously stored numbers are kept.
        if (data != null) {
            processDataHolder.setTransactionNumber(data.getTransactionNumber());
            processDataHolder.setOperationalDayNumber(data.getOperationalDayNumber());
        }
        processDataHolder.setWaitForUserData(true);
        // This is set on every request, so a false value clears an earlier signature wait.
        processDataHolder.setWaitForUserSignature(isSignatureRequired);
        callbackHandler.onUserInformationRequested(isSignatureRequired);
    }

    @Override
    public void onTransactionDataReceived(TransactionData data) {
        processDataHolder.setOperationalDayNumber(data.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(data.getTransactionNumber());
        callbackHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionCompleted() {
        // Clearing comes first, so the caller's completion callback sees an empty holder.
        processDataHolder.clearAllData();
        callbackHandler.onTransactionCompleted();
    }

    @Override
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }
}
