package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.app.Activity;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.collectors.OperationParametersCollector;
import ru.fenvavo.mpos.service.transactions.conversion.AdditionalDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.ButtonKeyboardConverter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionPerformStrategy;
import ru.fenvavo.mpos.service.transactions.execution.PinCodeCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardBaseTrasactionRequestExecutionStrategyImpl;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionCompletionCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Card-present strategy: the card reader drives the transaction, and its approved or declined
 * outcome comes back through the completion callbacks below. Subclasses switch on the final
 * request, forced signature and reader-side reversal through the protected hooks, all of which
 * return false here.
 */
public abstract class AbstractCardTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler>
        implements CardTransactionExecutionStrategy<CardTransactionInternalHandler>, CardTransactionCompletionCallbackHandler {

    protected final CardReaderConv cardReader;
    protected final TransactionDto transactionDto;
    protected final TransactionData transactionData;

    public AbstractCardTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                    CardReaderConv cardReader, TransactionDto transactionDto,
                                                    TransactionData transactionData,
                                                    LocationListenerImpl locationListener,
                                                    OnlineRequestExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                    ConfirmRequestExecutionStrategy<CardTransactionInternalHandler, ConfirmDto>
                                                            confirmRequestExecutionStrategy) {

        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;

        // Hands this instance to the online strategy so it can call back into card handling; the
        // reference is passed on before any subclass constructor has run.
        if(onlineRequestExecutionStrategy instanceof CardBaseTrasactionRequestExecutionStrategyImpl) {
            ((CardBaseTrasactionRequestExecutionStrategyImpl)onlineRequestExecutionStrategy).setAbstractCardTransactionExecutionStrategy(this);
        }
    }

    @Override
    public void startTransaction(CardTransactionInternalHandler handler) {
        // Recorded before anything starts so that a retry through tryToRepeatExecuteLastRequest
        // restarts registration.
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // A null handler keeps the current one; the retry path calls startTransaction(null) for
        // exactly that reason.
        if (handler != null) {
            this.handler = handler;
        }
        // Operation parameters are gathered from the reader before it starts performing the
        // transaction.
        new OperationParametersCollector(transactionData, transactionDto, cardReader).collect();
        startTransaction(false);
    }

    @Override
    public void onTransactionCompletedWithApprovedStatus(CompletionTransactionDataConv completionTransactionData) {
        transactionData.cardReaderConfirming();
        // A final request is sent only when the global configuration and both subclass hooks
        // agree; with the defaults here it is never sent.
        if (CustomConfigurationHolder.getInstance().isNeedFinalRequest() && isSendFinalRequestAllowed() && needFinalRequest()) {
            sendFinalRequest(completionTransactionData);
        } else {
            completeApprovedTransaction();
        }
    }

    @Override
    public void onTransactionCompletedWithDeclinedStatus(CompletionTransactionDataConv completionTransactionData) {
        transactionData.cardReaderDeclining();
        completeDeclinedTransaction(completionTransactionData);
    }

    protected void completeApprovedTransaction() {
        // A signature is requested when a subclass forces it or the outcome CVM asks for one.
        boolean isMcVisa = isAlwaysSign() || (transactionDto.getOutcomeCvm().isSign());
        handler.onUserInformationRequested(isMcVisa, false, transactionData);
        // With the default hook this block is skipped, so completion depends on later
        // handler-driven steps.
        if (wasTransactionReversedWithCardReader()) {
            Logger.d("Calling completeApprovedTransaction");
            handler.onTransactionDataReceived(transactionData);
            handler.onTransactionCompleted();
        }
    }

    /**
     * Does nothing here; a subclass that enables the final request must override it.
     */
    @Override
    public void sendFinalRequest(CompletionTransactionDataConv completionTransactionData) {
    }

    protected void completeDeclinedTransaction(CompletionTransactionDataConv completionTransactionData) {
        // Picks the error type first, because that step may also set the auto-reversal flag on the
        // DTO.
        AllError allError = handleCompletionErrorAndGetErrorType(completionTransactionData);
        // Host and server codes are copied into the error before the DTO fields are cleared two
        // lines below; reversing the order would lose them.
        allError.setHostResultCode(transactionDto.getResultCodeHost());
        allError.setHostDescription(transactionDto.getDescriptionResultCodeHost());
        allError.setServerCode(transactionDto.getResultCode());
        allError.setServerDescription(transactionDto.getDescriptionResultCode());
        transactionDto.clearDataResultAndDescription();
        // Marked declined here too, so direct callers of this method also leave the data in the
        // declined state.
        transactionData.cardReaderDeclining();
        handler.onError(allError, new TransactionErrorData(transactionData, null));
    }

    @Override
    public void completeTransaction() {
        // The reader is disconnected first; the base completion runs only from the
        // force-disconnect callback.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // Calls the superclass version explicitly, because an unqualified call would
                // re-enter this override and disconnect again.
                AbstractCardTransactionExecutionStrategy.super.completeTransaction();
            }
        }, null);
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        super.tryToRepeatExecuteLastRequest();
        // The superclass replays REGISTER and CONFIRM; a reversal is added here, and it throws
        // UnsupportedOperationException unless a subclass overrides
        // sendTransactionReversalRequest.
        if (getLastExecutedRequest() == TransactionRequest.REVERSAL_OF_LAST) {
            sendTransactionReversalRequest(RevertMode.FULL);
        }
    }

    protected boolean isSendFinalRequestAllowed() {
        return false;
    }

    protected boolean needFinalRequest() {
        return false;
    }

    protected boolean isAlwaysSign() {
        return false;
    }

    protected boolean wasTransactionReversedWithCardReader() {
        return false;
    }

    @Override
    public void sendOnline() {
        // Location updates are stopped before the online request goes out.
        locationListener.tearDown();
        handler.onSendOnlineRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(handler);
    }

    @Override
    public void startTransaction(boolean isInsertedCash) {
        startTransactionWithCardReader();
    }

    @Override
    public void startTransactionWithCardReader() {
        // Callback handlers are built on every start, so they are bound to the handler that is
        // current at that moment.
        CardTransactionCardReaderCallbackHandler cardTransactionCardReaderCallbackHandler = new CardTransactionCardReaderCallbackHandler(this,
                this.handler, this.transactionDto, this.cardReader,
                this.transactionData, this);
        PinCodeCardReaderCallbackHandler pinCodeCardReaderCallbackHandler = new PinCodeCardReaderCallbackHandler(handler);
        CardTransactionPerformStrategy cardTransactionPerformStrategy = new CardTransactionPerformStrategy(this.transactionDto, this.transactionData,
                this.cardReader, this.handler, cardTransactionCardReaderCallbackHandler, pinCodeCardReaderCallbackHandler,
                dynamicDataHolder.getPaymentInstrumentsDataHolder());

        cardTransactionPerformStrategy.performTransaction();
    }

    @Override
     public void addPinPadButtons(ButtonKeyboardDto buttons) {
        ButtonKeyboardConverter buttonKeyboardConverter = new ButtonKeyboardConverter();
        cardReader.addPinPadButtons(buttonKeyboardConverter.convert(buttons));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        cardReader.addPinpadClickListener(activity);
    }

    @Override
    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        transactionData.setSkipCompleteTransaction(skipCompleteTransaction);
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv item) {
        cardReader.selectedApplicationIdentifier(item);
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData) {
        AdditionalDataConverter additionalDataConverter
                = new AdditionalDataConverter();
        cardReader.addAdditionalData(additionalDataConverter.convert(virtualPinKeyboardData));
    }

    private AllError handleCompletionErrorAndGetErrorType(CompletionTransactionDataConv
                                                                  completionTransactionData) {
        // Only the actions that require a reversal set the auto-reversal flag; capture-only and
        // any other action leave it unchanged.
        switch (completionTransactionData.getCompleteAction()) {
            case REVERSAL_AND_CAPTURE_REQUIRED:
                transactionDto.setAutoReversal(true);
                return AllError.DECLINE_REVERSAL_CAPTURE;
            case REVERSAL_REQUIRED:
                transactionDto.setAutoReversal(true);
                return AllError.DECLINE_REVERSAL;
            case CAPTURE_REQUIRED:
                return AllError.DECLINE_CAPTURE;
            default:
                return AllError.DECLINE_NO_REQUIRES;
        }
    }
}
