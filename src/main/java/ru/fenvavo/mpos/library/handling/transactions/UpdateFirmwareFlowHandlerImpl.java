/*
 * Adapts the transaction flow interface to a firmware update, forwarding status, data, error,
 * repeat and no-update events to the update callback. The start notice and the user information
 * request are ignored. A reconnect request reverts the current step through the client before
 * notifying the caller. Both error and completion issue a cancel, and completion also clears the
 * shared process data holder.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Update firmware flow handler implementation
 */
public class UpdateFirmwareFlowHandlerImpl extends BaseHandler<UpdateFirmwareCallbackHandler> implements UpdateFirmwareFlowHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public UpdateFirmwareFlowHandlerImpl(UpdateFirmwareCallbackHandler handler, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        super(handler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionInit() {
        // this method does nothing
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus status) {
        callbackHandler.onTransactionExecutionStatusChanged(status);
    }

    @Override
    public void onUserInformationRequested(boolean isSignatureRequired, boolean skipCommand, TransactionData data) {
        // this method does nothing
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The step is reverted before the caller is told, so the client's state has already
        // changed when the caller reacts.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void noNeedUpdate() {
        callbackHandler.noNeedUpdate();
    }

    @Override
    public void onError(ErrorHandler handler, TransactionErrorData data) {
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(handler, data);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler handler) {
        callbackHandler.onErrorWithPossibilityToRetry(handler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {
        // Data events are forwarded only. Unlike the transaction flow, no day or transaction
        // number is written to the holder.
        callbackHandler.onTransactionDataReceivedError(data);
    }

    @Override
    public void onTransactionDataReceived(TransactionData data) {
        callbackHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionCompleted() {
        processDataHolder.clearAllData();
        // Completion here also cancels through the client, after clearing the holder and before
        // notifying the caller.
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }

    @Override
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }
}
