/*
 * Passes the service's card-reading transaction events on to a CardReadingCallbackHandler. Most
 * events are forwarded unchanged, but a few also act on shared state. Received encrypted card data
 * is kept in the process data holder, a needed reconnect reverts the client interface's step, and
 * an error or completion cancels the client interface. Completion also clears the holder's data
 * before the callback is told.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.EncryptedCardData;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class CardReadingTransactionFlowHandlerImpl extends BaseHandler<CardReadingCallbackHandler> implements
        CardReadingTransactionFlowHandler {

    /**
     * These are protected so subclasses work on the same shared holder and client interface.
     */
    protected final ProcessDataHolder processDataHolder;
    protected final M4BankMposClientInterface m4BankMposClientInterface;

    public CardReadingTransactionFlowHandlerImpl(CardReadingCallbackHandler callbackHandler,
                                                 ProcessDataHolder processDataHolder,
                                                 M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * Transaction initialization is not passed to the callback in this flow.
     */
    @Override
    public void onTransactionInit() {
        //do nothing
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The step is reverted first, so the client interface has already been rolled back when
        // the callback reacts to the reconnect request.
        m4BankMposClientInterface.revertStep();

        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds) {
        callbackHandler.onRequiredApplicationSelection(applicationIds);
    }

    /**
     * Requests for user information, including the signature flag, are dropped in this flow and
     * never reach the callback.
     */
    @Override
    public void onUserInformationRequested(boolean signatureRequired, boolean skipCommandNeeded, TransactionData transactionData) {
        //do nothing
    }

    @Override
    public void onReceiveCardData(SimpleCardTransactionData cardTransactionData, EncryptedCardData encryptedCardData) {
        // Only the encrypted part is kept in the holder; the plain card data goes to the callback
        // and is not stored here.
        processDataHolder.setEncryptedCardData(encryptedCardData);
        callbackHandler.onReceiveCommonCardData(cardTransactionData);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData cardErrorData) {
        // Cancel runs before the callback, so the caller is notified only after the client
        // interface has been told to stop.
        m4BankMposClientInterface.cancel();

        callbackHandler.onError(errorHandler, cardErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        // The holder is emptied and the operation cancelled before the callback runs, so an
        // operation started from onTransactionCompleted finds an empty holder.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();

        callbackHandler.onTransactionCompleted();
    }

    @Override
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }
}
