/*
 * Implements the card transaction callback interface by splitting it in two groups. The
 * card-reading, application-selection, PIN-pad, keyboard and interaction-status callbacks each
 * throw IllegalStateException. The transaction flow callbacks (init, data, registration, online,
 * confirmation, results, errors, retries and counters) go unchanged to a
 * CardOperationsTransactionInternalHandlerDelegate built in the constructor.
 * onSendingReversalLastRequest is the one callback that does nothing. This class adds no logic of
 * its own, so any change in flow behaviour belongs in the delegate.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

/**
 * Implementation of handler for manual card payment.
 */
public class ManualCardTransactionInternalHandlerImpl implements CardTransactionInternalHandler {

    /**
     * Receives every supported callback. It is built once per instance from the same flow handler,
     * data holder, session controller and transaction DTO passed to the constructor.
     */
    private final CardOperationsTransactionInternalHandlerDelegate delegate;
    private final TransactionFlowHandler transactionFlowHandler;


    /**
     * Arguments are handed straight to the delegate; nothing is checked for null here.
     */
    public ManualCardTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
                                                    final DynamicDataHolder dynamicDataHolder,
                                                    final SessionExpiringController sessionExpiringController,
                                                    final TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        delegate = new CardOperationsTransactionInternalHandlerDelegate(transactionFlowHandler,
                dynamicDataHolder,
                sessionExpiringController,
                transactionDto);
    }

    /**
     * Throwing makes a caller that routes a card-reader event into a manual payment fail at once
     * with IllegalStateException instead of having the event ignored. Every throwing method down
     * to onPinpadPinEnterStarted follows the same rule.
     */
    @Override
    public void onReconnectNeeded() {
        throw new IllegalStateException("onReconnectNeeded is unsupported operation for manual card payment");
    }

    /**
     * The method throws before reading either argument, so needReset has no effect.
     */
    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean needReset) {
        throw new IllegalStateException("onReceiveCardData is unsupported operation for manual card payment");
    }

    @Override
    public void onReceiveCardDataForParsing() {
        throw new IllegalStateException("onReceiveCardDataForParsing is unsupported operation for manual card payment");
    }

    /**
     * The offered application list is never inspected; the call always throws.
     */
    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationLists) {
        throw new IllegalStateException("onRequiredApplicationSelection is unsupported operation for manual card payment");
    }

    @Override
    public void onActivityUpdateUiThread() {
        throw new IllegalStateException("onActivityUpdateUiThread is unsupported operation for manual card payment");
    }

    /**
     * The PIN-pad UI callbacks (button creation, showing the keyboard, element updates, closing
     * the keyboard and extra keyboard settings) all throw, because manual entry has no PIN-pad
     * screen to drive.
     */
    @Override
    public void onCreatePinPadButtons() {
        throw new IllegalStateException("onCreatePinPadButtons is unsupported operation for manual card payment");
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData button) {
        throw new IllegalStateException("onShowPinPadKeyBoard is unsupported operation for manual card payment");
    }

    @Override
    public void onUpdateElementPin(int value) {
        throw new IllegalStateException("onUpdateElementPin is unsupported operation for manual card payment");
    }

    @Override
    public void onCloseKeyboard() {
        throw new IllegalStateException("onCloseKeyboard is unsupported operation for manual card payment");
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType) {
        throw new IllegalStateException("onRequiredAdditionalVirtualKeyboardSettings is unsupported operation for manual card payment");
    }

    /**
     * Interaction status changes are rejected as well, whatever status value is passed.
     */
    @Override
    public void onInteractionStatusChanged(CardStatusInternalHandler.InteractionStatus interactionStatus) {
        throw new IllegalStateException("onInteractionStatusChanged is unsupported operation for manual card payment");
    }

    /**
     * The start of PIN entry on the PIN-pad is the last rejected callback.
     */
    @Override
    public void onPinpadPinEnterStarted() {
        throw new IllegalStateException("onPinpadPinEnterStarted is unsupported operation for manual card payment");
    }

    /**
     * From here on, each callback is passed to the delegate with its arguments unchanged. The
     * delegate therefore sees the same order of calls as this handler.
     */
    @Override
    public void onTransactionInit() {
        delegate.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean isAvailable, boolean isNecessary, TransactionData transactionData) {
        delegate.onUserInformationRequested(isAvailable, isNecessary, transactionData);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {
        delegate.onTransactionDataReceivedError(data);
    }

    @Override
    public void onTransactionDataReceived(TransactionData data) {
        delegate.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionCompleted() {
        delegate.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        delegate.onConfigurationCompleted();
    }

    /**
     * Both counter callbacks are forwarded like the rest of the flow, unlike
     * onSendingReversalLastRequest below.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        delegate.onAppendTransactionDayAndNumberForReversal();
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        delegate.onIncreaseTransactionNumberAndOperDay();
    }

    /**
     * The only no-op: neither the delegate nor the flow handler is told that a reversal request is
     * being sent.
     */
    @Override
    public void onSendingReversalLastRequest() {
        // not needed for manual card payment
    }

    /**
     * Three onResult overloads exist. Java picks one by the static type of the argument, and each
     * one calls the delegate's matching overload.
     */
    @Override
    public void onResult(RegisterTransactionOutputData data) {
        delegate.onResult(data);
    }

    @Override
    public void onResult(TransactionOutputData data) {
        delegate.onResult(data);
    }

    @Override
    public void onTransactionStarted() {
        delegate.onTransactionStarted();
    }

    /**
     * Both error paths go to the delegate. The retry variant carries no TransactionErrorData.
     */
    @Override
    public void onError(ErrorHandler error, TransactionErrorData transactionErrorData) {
        delegate.onError(error, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler error) {
        delegate.onErrorWithPossibilityToRetry(error);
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
    public void onSendConfirmRequest() {
        delegate.onSendConfirmRequest();
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        delegate.onResult(data);
    }

    /**
     * The repeat count is passed through without being checked or changed.
     */
    @Override
    public void onRepeat(int count) {
        delegate.onRepeat(count);
    }
}
