/*
 * Translates the service's card-payment transaction events into calls on a
 * CardTransactionFlowCallbackHandler while keeping the shared process data holder current. When
 * transaction data arrives, its operational day number and transaction number are copied into the
 * holder. A user-information request records that the flow waits for user data and, when the
 * sender asks, for a signature. The client interface is driven from here as well: skipCommand when
 * requested, cancel when card data says the operation must finish or when the transaction
 * completes, and revertStep before a reconnect. PIN-pad and keyboard events reach the caller only
 * when its callback also implements PinPadCardTransactionFlowCallbackHandler; otherwise they are
 * dropped.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public class CardTransactionFlowHandlerImpl extends BaseHandler<CardTransactionFlowCallbackHandler> implements CardTransactionFlowHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public CardTransactionFlowHandlerImpl(CardTransactionFlowCallbackHandler callbackHandler,
                                          ProcessDataHolder processDataHolder,
                                          M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionInit() {
        callbackHandler.onTransactionInit();
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData cardErrorData) {
        callbackHandler.onError(errorHandler, cardErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        // The numbers are stored on the error path too, so the holder keeps the identifiers of the
        // transaction the error refers to.
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());

        callbackHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onUserInformationRequested(boolean senderWaitsForSignature, boolean skipCommandNeeded,
                                           TransactionData transactionData) {
        // The skip is issued before any state is recorded or the callback runs.
        if (skipCommandNeeded) {
            m4BankMposClientInterface.skipCommand();
        }

        // Transaction data may be null here; in that case numbers stored by an earlier event stay
        // in the holder.
        if (transactionData != null) {
            processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());
            processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        }
        // The wait-for-data flag is always set to true, while the signature flag follows the
        // sender. For example, senderWaitsForSignature=false stores false and replaces a true left
        // by a previous request.
        processDataHolder.setWaitForUserData(true);
        processDataHolder.setWaitForUserSignature(senderWaitsForSignature);

        callbackHandler.onUserInformationRequested(senderWaitsForSignature);
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean waitForSendTransactionOnline) {
        // When the operation must finish, the client interface is cancelled and the online-send
        // flag keeps its earlier value; otherwise only the flag is stored. In both cases the
        // callback receives the original arguments.
        if (onlineCardDataDto.isNeedFinishOperation()) {
            m4BankMposClientInterface.cancel();
        } else {
            processDataHolder.setWaitForSendTransactionOnline(waitForSendTransactionOnline);
        }

        callbackHandler.onReceiveCardData(onlineCardDataDto, waitForSendTransactionOnline);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // This is the same copying as on the error path, done before the callback so the caller
        // can rely on the holder.
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());

        Logger.d("onTransactionDataReceived");

        callbackHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        // Clearing and cancelling come before the callback, so the holder is already emptied when
        // the caller learns the transaction completed.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();

        callbackHandler.onTransactionCompleted();
    }

    @Override
    public void onReconnectNeededToProcess() {
        // revertStep runs first so the client interface's step is rolled back before the caller
        // starts reconnecting.
        m4BankMposClientInterface.revertStep();

        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onActivityUpdateUiThread() {
        // The base callback type has no PIN-pad methods. The same instanceof guard protects every
        // keyboard event below, and for other callback types the event is silently dropped.
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onActivityUpdateUiThread();
        }
    }

    @Override
    public void onCreatePinPadButtons() {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onCreatePinPadButtons();
        }
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onShowPinPadKeyBoard(messageButtonData);
        }
    }

    @Override
    public void onUpdateElementPin(int keyPressed) {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onUpdateElementPin(keyPressed);
        }
    }

    @Override
    public void onCloseKeyboard() {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onCloseKeyboard();
        }
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applications) {
        callbackHandler.onRequiredApplicationSelection(applications);
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType) {
        // Virtual keyboard style settings follow the same rule and are lost when the callback
        // lacks PIN-pad support.
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler)
                    .onRequiredAdditionalVirtualKeyboardSettings(virtualKeyboardStyleType);
        }
    }

    @Override
    public void onRepeat(int repeatNumber) {
        // Repeat attempts are forwarded to the caller, unlike in the terminal key handlers, which
        // ignore them.
        callbackHandler.onRepeat(repeatNumber);
    }
}
