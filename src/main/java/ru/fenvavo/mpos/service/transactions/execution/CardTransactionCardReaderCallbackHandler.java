/*
 * Receives the card reader's callbacks during a card transaction and decides each next step. It
 * copies the reader's card data into the shared TransactionDto and TransactionData. On a card read
 * it either passes MIFARE data straight to the internal handler, or records EMV/track data, picks
 * TACs for the card's application, validates the DTO, and then either returns settings to the
 * reader or disconnects and reports an error. Online verification stores PIN and cryptogram data
 * for the handler; confirmation sends the online request or a full reversal. On completion it
 * chooses whether the reader must finish or disconnect before a
 * CardTransactionCardReaderForceDisconnectCallbackHandler reports the final status.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentSystem;
import ru.fenvavo.mpos.service.data.utils.Timer;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.SettingsSectionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.transactions.conversion.MifareDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.OutcomeCvmHardwareConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.CardTransactionTypeConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.PaymentSystemConverter;
import ru.fenvavo.mpos.service.transactions.data.OutcomeCvm;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionCompletionCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.cvm.ApplicationIdentifierSelector;
import ru.fenvavo.mpos.service.transactions.internal.cvm.TacsValidator;
import ru.fenvavo.mpos.service.transactions.internal.cvm.ValidationUtils;
import ru.fenvavo.mpos.service.transactions.internal.cvm.ValidationUtilsData;
import ru.fenvavo.mpos.service.transactions.internal.cvm.ValidationUtilsDataCollector;
import ru.fenvavo.mpos.service.transactions.util.OnlineCardDataFiller;

public class CardTransactionCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    private final CardTransactionExecutionStrategy<CardTransactionInternalHandler> transactionExecutionStrategy;
    private final CardTransactionInternalHandler handler;
    private final CardReaderConv cardReader;
    /**
     * Supplied by the caller and changed in place by every callback, so the caller's references
     * see each update; transactionDto is also what the validation collector and
     * OnlineCardDataFiller read.
     */
    private final TransactionDto transactionDto;
    /**
     * Holds a subset of the fields in transactionDto; its transaction type, set before reading
     * starts, selects the payment-only and cancel/reversal branches below.
     */
    private final TransactionData transactionData;
    private final CardTransactionCompletionCallbackHandler cardTransactionCompletionCallbackHandler;

    public CardTransactionCardReaderCallbackHandler(CardTransactionExecutionStrategy<CardTransactionInternalHandler> transactionExecutionStrategy,
                                                    CardTransactionInternalHandler handler,
                                                    TransactionDto transactionDto,
                                                    CardReaderConv cardReader,
                                                    TransactionData transactionData,
                                                    CardTransactionCompletionCallbackHandler cardTransactionCompletionCallbackHandler) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardTransactionCompletionCallbackHandler = cardTransactionCompletionCallbackHandler;
    }

    @Override
    public void onReceiveCardData(final CardDataConv cardData) {
        // Called first, so the handler is told about card data on both the MIFARE and the ordinary
        // path.
        handler.onReceiveCardDataForParsing();
        final CardTransTypeConv cardType = cardData.getCardType();
        // MIFARE returns early: none of the DTO or TransactionData fields below are set, no timer
        // tick is recorded, and no parser components are sent back to the reader.
        if (cardType == (CardTransTypeConv.MIFARE)) {
            final OnlineCardDataDto onlineCardDataDto = new OnlineCardDataDto();
            onlineCardDataDto.setNeedFinishOperation(true);
            onlineCardDataDto.setCardTransType(new CardTransactionTypeConverter().convert(cardData.getCardType()));
            onlineCardDataDto.setMifareData(new MifareDataConverter().convert(cardData.getMifareData()));

            // The DTO's own needFinishOperation flag is true, while the argument passed alongside
            // it is false; onRequiredOnlineVerification passes the reader's flag in this position.
            handler.onReceiveCardData(onlineCardDataDto, false);
            return;
        }

        transactionDto.setFallback(cardData.getFallback());
        transactionDto.setEncryptedTrack2Data(cardData.getEncryptedTrack());
        transactionDto.setDiscretionaryData(cardData.getDiscretionaryData());
        // The reader gives the track length as a string, so "37" becomes 37 and null becomes 0; a
        // non-numeric string makes Integer.parseInt throw out of this callback.
        transactionDto.setTrackLength(cardData.getTrackLen() != null ? Integer.parseInt(cardData.getTrackLen()) : 0);
        transactionDto.setTlv(cardData.getTlv());
        transactionDto.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionDto.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionDto.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionDto.setKeySerialNumber(cardData.getKsn());
        transactionDto.setPinKsn(cardData.getPinKsn());
        transactionDto.setCardMethod(new CardTransactionTypeConverter().convert(cardData.getCardType()));
        transactionDto.setMifareData(cardData.getMifareData());
        transactionDto.setClearPan(cardData.getClearCardNumber());
        transactionDto.setAvailableOfflineSpendingAmount(cardData.getAvailableOfflineSpendingAmount());

        // The DTO receives the card method converted by CardTransactionTypeConverter, while
        // TransactionData keeps the raw reader CardTransTypeConv.
        transactionData.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionData.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionData.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionData.setApplicationId(cardData.getApplicationID());
        transactionData.setApplicationLabel(cardData.getApplicationLabel());
        transactionData.setTerminalId(cardData.getTerminalID());
        transactionData.setCardMethod(cardData.getCardType());
        transactionData.setMifareData(cardData.getMifareData());

        Timer.tick("The card was read");

        // Runs last because the validation inside reads the transactionDto fields filled in above.
        setCardReaderParserComponents(cardData);
    }

    private void setCardReaderParserComponents(CardDataConv cardData) {
        transactionData.setCardNumber(cardData.getCardNumber());
        transactionDto.setCardNumber(cardData.getCardNumber());

        if (transactionData.getTransactionType() == TransactionTypeConv.PAYMENT) {
            // Only payments record the original card number; other transaction types keep whatever
            // original number the DTO already holds.
            transactionDto.setOriginalCardNumber(cardData.getCardNumber());
        }

        transactionData.setCardExpiryDate(cardData.getCardExpireDate());
        transactionDto.setCardExpiryDate(cardData.getCardExpireDate());
        transactionData.setCardHolderName(cardData.getCardHolder());
        transactionDto.setCardHolderName(cardData.getCardHolder());

        final PaymentSystemConverter paymentSystemConverter = new PaymentSystemConverter();
        // backward maps the reader's payment system to the service enum; an unmapped value gives
        // null and falls back to UNKNOWN, so getName is never called on null.
        PaymentSystem paymentSystem = paymentSystemConverter.backward(cardData.getPaymentSystem());
        if (paymentSystem == null) {
            paymentSystem = PaymentSystem.UNKNOWN;
        }
        final String paymentSystemStr = paymentSystem.getName();

        transactionData.setCardPaymentSystemType(paymentSystemStr);
        transactionDto.setCardPaymentSystemType(paymentSystemStr);
        Logger.d(paymentSystemStr);

        final ParserComponentsConv parserComponents = new ParserComponentsConv();
        final SettingsSectionConv settingsSection = new SettingsSectionConv();

        // Matches the configured application entries against the card's AID and card type; the
        // result may be null when nothing matches.
        final ApplicationIdConv applicationIdConv = new ApplicationIdentifierSelector()
                .select(transactionDto.getConfigurationData().getApplicationIdsData(),
                        cardData.getApplicationID(),
                        cardData.getCardType());

        // TACs are passed to the reader only when an application matched and its
        // denial/online/default triple passes TacsValidator; otherwise setTacsComponents is never
        // called.
        if (applicationIdConv != null && isTacsValid(applicationIdConv.getTacsComponent())) {
            settingsSection.setTacsComponents(new TacsComponentsConv(
                    applicationIdConv.getTacsComponent().getTacDenial(),
                    applicationIdConv.getTacsComponent().getTacOnline(),
                    applicationIdConv.getTacsComponent().getTacDefault()
            ));
        }

        // Limit, 9F1D and terminal capabilities are set to null explicitly in the settings sent
        // with the card data.
        settingsSection.setLimit(null);
        settingsSection.setT9f1d(null);
        settingsSection.setTerminalCapabilities(null);

        parserComponents.setCardData(cardData);
        parserComponents.setSettingsSection(settingsSection);

        final ValidationUtilsData validationUtilsData = new ValidationUtilsDataCollector().collect(transactionDto);
        final ValidationUtils validationUtils = new ValidationUtils(validationUtilsData);

        // A non-null isValid result is an error value; it is read again inside the disconnect
        // callback and passed to handler.onError.
        if (validationUtils.isValid() != null) {
            // The reader is disconnected before the error is reported, and the early return means
            // setCardDataProcessResultWithAdditionalSettings is never called for invalid data.
            cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onError(validationUtils.isValid(),
                            new TransactionErrorData(transactionData, null));
                }
            }, null);
            return;
        }

        // Returns the card data and settings section to the reader so it can continue processing
        // the card.
        cardReader.setCardDataProcessResultWithAdditionalSettings(parserComponents);
    }

    @Override
    public void onRequiredOnlineVerification(final CardDataConv cardData, boolean needFinishOperation) {
        Logger.i("onRequiredOnlineVerification");
        transactionDto.setPinBlock(cardData.getPinData());
        transactionDto.setPinToken(cardData.getPinToken());
        transactionDto.setTlv(cardData.getTlv());
        transactionDto.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionDto.setPinKsn(cardData.getPinKsn());
        transactionDto.setEncryptedHashesContainer(cardData.getEncryptedHashesContainer());
        // A null fallback is stored as false here, whereas onReceiveCardData stores the reader's
        // value unchanged, including null.
        transactionDto.setFallback(cardData.getFallback() != null ? cardData.getFallback() : false);
        transactionDto.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionData.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionDto.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionData.setTransactionStatusInformation(cardData.getTransactionStatusInformation());

        // Converted once, and the same OutcomeCvm instance goes into both the DTO and
        // TransactionData.
        final OutcomeCvm convertedOutcomeCvm = new OutcomeCvmHardwareConverter().convert(cardData.getOutcomeCvm());

        transactionDto.setOutcomeCvm(convertedOutcomeCvm);
        transactionData.setOutcomeCvm(convertedOutcomeCvm);

        EmptyUtils.setNotEmptyGotString(cardData::getCardHolder, transactionDto::setCardHolderName);
        EmptyUtils.setNotEmptyGotString(cardData::getCardHolder, transactionData::setCardHolderName);

        // The handler receives a DTO built from the whole transactionDto, including the card
        // fields stored in onReceiveCardData, plus the reader's needFinishOperation flag
        // unchanged.
        handler.onReceiveCardData(
                new OnlineCardDataFiller().convert(transactionDto),
                needFinishOperation
        );
    }

    @Override
    public void confirmOnlineVerification() {
        // A full reversal is sent only for a CANCEL run by the payment strategy; any other
        // strategy or transaction type sends the online request.
        if (transactionExecutionStrategy instanceof CardPaymentTransactionExecutionStrategy
                && transactionData.getTransactionType() == TransactionTypeConv.CANCEL) {
            transactionExecutionStrategy.sendTransactionReversalRequest(RevertMode.FULL);
        } else
            transactionExecutionStrategy.sendOnline();
    }

    @Override
    public void onCompleteTransaction(final CompleteTypeConv transactionCompleteType,
                                      final CompletionTransactionDataConv completionTransactionData) {
        final CompleteActionConv completeAction = completionTransactionData.getCompleteAction();

        // For example, DECLINE with REVERSAL_AND_CAPTURE_REQUIRED gives true, while COMPLETE with
        // REVERSAL_REQUIRED gives false because the complete type is not DECLINE.
        final boolean reversalRequired = (transactionCompleteType == CompleteTypeConv.DECLINE
                && (completeAction == CompleteActionConv.REVERSAL_REQUIRED || completeAction == CompleteActionConv.REVERSAL_AND_CAPTURE_REQUIRED));
        final boolean isReversalOfLastOperation = (transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST
                || transactionData.getTransactionType() == TransactionTypeConv.CANCEL);

        // With a null reader both flags are false, which leads to the branch that reports the
        // result immediately without touching the reader.
        final boolean isReversalSupported = (cardReader != null && cardReader.isSupportReversal());
        final boolean isReaderConnected = (cardReader != null && cardReader.isConnected());

        // One callback serves all three paths. A connected reader on REVERSAL_OF_LAST or CANCEL,
        // with reversal required or supported, completes and then disconnects before reporting. A
        // connected reader with reversal required on any other type completes, then reports
        // without disconnecting. Every other case reports at once. Example: a PAYMENT declined
        // with REVERSAL_REQUIRED on a connected reader completes on the reader, then reports
        // declined.
        final ForceDisconnectCallbackConv forceDisconnectCallback = new CardTransactionCardReaderForceDisconnectCallbackHandler(
                transactionCompleteType,
                cardTransactionCompletionCallbackHandler,
                completionTransactionData
        );

        // Reversal of a previous operation: complete on the reader, then disconnect before reporting
        if (!((reversalRequired || isReversalSupported) && isReversalOfLastOperation && isReaderConnected))
            if (!(reversalRequired && !isReversalOfLastOperation && isReaderConnected))
                forceDisconnectCallback.onCardReaderForceDisconnected();
            else {
                // Reached only when the reader is connected and reversal is required for an
                // operation that is neither REVERSAL_OF_LAST nor CANCEL.
                Logger.d("onComplete (Reversal with cardReader)");
                cardReader.completeTransaction(
                        false,
                        () -> forceDisconnectCallback.onCardReaderForceDisconnected()
                );
            }
        else
            cardReader.completeTransaction(
                    false,
                    () -> cardReader.disconnectWithOutCallBacks(forceDisconnectCallback, null)
            );
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdsConv) {
        // The reader's candidate list is passed to the handler unchanged.
        handler.onRequiredApplicationSelection(applicationIdsConv);
    }

    /**
     * A null component returns false without calling TacsValidator; note the validator takes
     * default, denial, online, a different order from the TacsComponentsConv constructor above.
     */
    private boolean isTacsValid(final TacsComponentsConv tacsComponents) {
        return tacsComponents != null
                && new TacsValidator().isTacsValid(
                tacsComponents.getTacDefault(),
                tacsComponents.getTacDenial(),
                tacsComponents.getTacOnline()
        );
    }

}
