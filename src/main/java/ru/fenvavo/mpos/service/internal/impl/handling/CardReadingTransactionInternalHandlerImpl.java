/*
 * Turns the card-reading transaction callbacks into calls on one
 * CardReadingTransactionFlowHandler. Lifecycle callbacks (start, online, register and confirm
 * requests, configuration, PIN entry, interaction changes) become TransactionExecutionStatus
 * values sent through onTransactionExecutionStatusChanged. Errors, retries, init, user
 * information, completion, application selection and card data are passed on with their arguments
 * unchanged. The result, transaction-data and counter callbacks have empty bodies, so nothing
 * reaches the flow handler from them. Apart from the flow handler reference the class keeps no
 * state, so calls may come in any order.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.conversion.InteractionStatusToTransactionExecutionStatusConverter;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.EncryptedCardData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class CardReadingTransactionInternalHandlerImpl implements SimpleCardTransactionInternalHandler {

    /**
     * The only target of every callback that does anything here; set once in the constructor and
     * never replaced.
     */
    private final CardReadingTransactionFlowHandler transactionFlowHandler;

    public CardReadingTransactionInternalHandlerImpl(CardReadingTransactionFlowHandler transactionFlowHandler) {
        this.transactionFlowHandler = transactionFlowHandler;
    }

    @Override
    public void onTransactionStarted() {
        // Start is reported as a status change, not through a dedicated flow-handler method.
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
        // Only the GO_ONLINE status is reported; no request is built or sent from this method.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean isMerchantInformationRequired, boolean isTariffInformationRequired,
                                           TransactionData transactionDetailsDTO) {
        transactionFlowHandler.onUserInformationRequested(isMerchantInformationRequired,
                isTariffInformationRequired, transactionDetailsDTO);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionDataError) {
        transactionFlowHandler.onTransactionDataReceivedError(transactionDataError);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        // Configuration completion becomes just another status value for the flow handler.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.
                CONFIGURATION_COMPLETED);
    }

    @Override
    public void onReconnectNeeded() {
        // The flow handler's method has a different name, onReconnectNeededToProcess; no extra
        // work is done here.
        transactionFlowHandler.onReconnectNeededToProcess();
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
    public void onInteractionStatusChanged(CardStatusInternalHandler.InteractionStatus interactionStatus) {
        // A new converter is created on every call; the card-status interaction value is mapped to
        // a TransactionExecutionStatus and then reported like the fixed statuses above.
        transactionFlowHandler.onTransactionExecutionStatusChanged(
                new InteractionStatusToTransactionExecutionStatusConverter()
                        .convert(interactionStatus));
    }

    @Override
    public void onPinpadPinEnterStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PINPAD_ENTER_PIN_STARTED);
    }

    /**
     * Empty: register output is not handed on, so in this flow the flow handler only sees the
     * REGISTERING_OPERATION status for registration.
     */
    @Override
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
    }

    /**
     * Empty: unlike the cash handler, this flow copies no numbers into reversal counters.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
    }

    /**
     * Empty: successful transaction data is dropped; only onTransactionDataReceivedError reaches
     * the flow handler.
     */
    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
    }

    @Override
    public void onResult(ConfirmOutputData confirmOutputData) {
    }

    /**
     * Empty: transaction number and operational day are left unchanged in this flow.
     */
    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
    }


    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIDList) {
        // The application list is passed as received, with no filtering or copying here.
        transactionFlowHandler.onRequiredApplicationSelection(applicationIDList);
    }

    @Override
    public void onCardDataReceived(SimpleCardTransactionData cardTransactionData,
                                   EncryptedCardData encryptedCardData) {
        // Plain and encrypted card data stay separate arguments and go to the flow handler's
        // onReceiveCardData.
        transactionFlowHandler.onReceiveCardData(cardTransactionData, encryptedCardData);
    }
}
