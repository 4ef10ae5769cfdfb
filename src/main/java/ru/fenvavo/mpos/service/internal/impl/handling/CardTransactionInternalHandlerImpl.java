/*
 * Handles card transaction callbacks along two routes that end at the same
 * CardTransactionFlowHandler. Lifecycle, error, result, transaction-data and counter callbacks go
 * to a CardOperationsTransactionInternalHandlerDelegate built in the constructor. Card-data, PIN
 * pad, keyboard, UI-thread, reconnect, application-selection and interaction-status callbacks call
 * the flow handler directly. The dynamic data holder, session controller and transaction DTO reach
 * only the delegate, so any counter or session state is handled there and not in this class.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.conversion.InteractionStatusToTransactionExecutionStatusConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class CardTransactionInternalHandlerImpl implements CardTransactionInternalHandler {

    private final CardTransactionFlowHandler transactionFlowHandler;
    /**
     * Built around the same flow handler as the field above, so delegated and direct callbacks
     * both reach one flow handler.
     */
    private final CardOperationsTransactionInternalHandlerDelegate delegate;

    public CardTransactionInternalHandlerImpl(CardTransactionFlowHandler transactionFlowHandler,
                                              DynamicDataHolder dynamicDataHolder,
                                              SessionExpiringController sessionController,
                                              TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        // One delegate per handler instance; the holder, controller and DTO are not stored by this
        // class.
        this.delegate = new CardOperationsTransactionInternalHandlerDelegate(transactionFlowHandler,
                dynamicDataHolder,
                sessionController,
                transactionDto);
    }

    @Override
    public void onTransactionStarted() {
        delegate.onTransactionStarted();
    }

    @Override
    public void onReceiveCardDataForParsing() {
        // Only the CARD_DATA_PROCESSING status is reported here; the card data itself reaches the
        // flow handler through onReceiveCardData.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CARD_DATA_PROCESSING);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
        delegate.onError(errorHandler, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        delegate.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardData, boolean isFallback) {
        // Bypasses the delegate; the fallback flag is passed on unchanged with the online card
        // data.
        transactionFlowHandler.onReceiveCardData(onlineCardData, isFallback);
    }

    @Override
    public void onSendOnlineRequest() {
        delegate.onSendOnlineRequest();
    }

    @Override
    public void onSendRegisterRequest() {
        delegate.onSendRegisterRequest();
    }

    @Override
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {
        // Request results are left to the delegate, unlike the card-reading handler, whose result
        // callbacks do nothing.
        delegate.onResult(registerTransactionOutputData);
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        delegate.onResult(transactionOutputData);
    }

    @Override
    public void onResult(ConfirmOutputData confirmOutputData) {
        delegate.onResult(confirmOutputData);
    }

    @Override
    public void onTransactionInit() {
        // Init, user information and transaction data follow the delegate's rules, not a direct
        // flow-handler call.
        delegate.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean isMerchantInformationRequired, boolean isTariffInformationRequired,
                                           TransactionData transactionData) {
        delegate.onUserInformationRequested(isMerchantInformationRequired, isTariffInformationRequired,
                transactionData);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        delegate.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        delegate.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        delegate.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        delegate.onConfigurationCompleted();
    }

    @Override
    public void onReconnectNeeded() {
        // Reconnect, UI-thread and PIN pad keyboard callbacks skip the delegate and go straight to
        // the flow handler.
        transactionFlowHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onActivityUpdateUiThread() {
        transactionFlowHandler.onActivityUpdateUiThread();
    }

    @Override
    public void onCreatePinPadButtons() {
        transactionFlowHandler.onCreatePinPadButtons();
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData buttonInfos) {
        transactionFlowHandler.onShowPinPadKeyBoard(buttonInfos);
    }

    @Override
    public void onUpdateElementPin(int drawableId) {
        // The drawable id is passed on as given; this class gives it no meaning.
        transactionFlowHandler.onUpdateElementPin(drawableId);
    }

    @Override
    public void onCloseKeyboard() {
        transactionFlowHandler.onCloseKeyboard();
    }

    @Override
    public void onSendConfirmRequest() {
        delegate.onSendConfirmRequest();
    }

    @Override
    public void onRepeat(int number) {
        delegate.onRepeat(number);
    }

    @Override
    public void onInteractionStatusChanged(CardStatusInternalHandler.InteractionStatus interactionStatus) {
        // Same mapping as in the card-reading handler: a new converter per call turns the
        // interaction value into an execution status.
        transactionFlowHandler.onTransactionExecutionStatusChanged(
                new InteractionStatusToTransactionExecutionStatusConverter()
                        .convert(interactionStatus));
    }

    @Override
    public void onPinpadPinEnterStarted() {
        // PIN pad entry is reported directly as a status instead of through the delegate.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PINPAD_ENTER_PIN_STARTED);
    }

    /**
     * Empty: no status or flow-handler call is made for the last reversal request.
     */
    @Override
    public void onSendingReversalLastRequest() {
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Reversal and counter updates are left entirely to the delegate, which holds the dynamic
        // data holder and transaction DTO.
        delegate.onAppendTransactionDayAndNumberForReversal();
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        delegate.onIncreaseTransactionNumberAndOperDay();
    }


    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIDList) {
        // The application list goes to the flow handler unchanged.
        transactionFlowHandler.onRequiredApplicationSelection(applicationIDList);
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv keyboardStyleType) {
        // The keyboard style value is passed through as given.
        transactionFlowHandler.onRequiredAdditionalVirtualKeyboardSettings(keyboardStyleType);
    }
}
