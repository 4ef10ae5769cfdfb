/*
 * Starts the card-reading phase of a transaction. performTransaction builds the reader's
 * transaction components, copies type, amount and start date into TransactionData, then takes the
 * manual-entry path or the normal card read. The manual path sends entered card data to the
 * reader; its success goes to ManualCardTransactionHandlerImpl, and its errors are reported after
 * a disconnect. The normal read passes the supplied reader-response handler, the PIN handler and
 * two local handlers to readCard. Progress events reach the internal handler only when it is a
 * CardStatusInternalHandler, and card-data status errors are reported after a disconnect.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.Date;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.dynamic.PaymentInstrumentsDataHolder;
import ru.fenvavo.mpos.service.data.utils.Timer;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ManualCardPaymentCallbackHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.transactions.collectors.ManualCardPaymentDataCollector;
import ru.fenvavo.mpos.service.transactions.collectors.TransactionComponentsCollector;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.InteractionStatusConverter;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ManualCardTransactionHandler;

public class CardTransactionPerformStrategy {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;
    private final CardTransactionInternalHandler handler;
    /**
     * Used only on the normal read path, where readCard delivers card data, online verification
     * and completion callbacks to it.
     */
    private final CardReaderResponseExternalHandlerConv cardReaderCallbackHandler;
    private final PinCodeResponseHandlerConv pinCodeResponseHandler;
    private final PaymentInstrumentsDataHolder paymentInstrumentsDataHolder;

    public CardTransactionPerformStrategy(final TransactionDto transactionDto,
                                          final TransactionData transactionData,
                                          final CardReaderConv cardReader,
                                          final CardTransactionInternalHandler handler,
                                          final CardReaderResponseExternalHandlerConv cardReaderCallbackHandler,
                                          final PinCodeResponseHandlerConv pinCodeResponseHandler,
                                          final PaymentInstrumentsDataHolder paymentInstrumentsDataHolder) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardReaderCallbackHandler = cardReaderCallbackHandler;
        this.pinCodeResponseHandler = pinCodeResponseHandler;
        this.paymentInstrumentsDataHolder = paymentInstrumentsDataHolder;
    }

    public void performTransaction() {
        // Components are collected before the only-contact flag is cleared, so the collector sees
        // the value set for this run.
        final TransactionComponentsConv transactionComponents =
                new TransactionComponentsCollector(transactionData.getOnlyContactOperation())
                        .collect(transactionDto, paymentInstrumentsDataHolder);

        // Only a true value is cleared; null and false are left as they are, so a later run with
        // the same TransactionData is collected with false unless something sets the flag again.
        if (transactionData.getOnlyContactOperation() != null && transactionData.getOnlyContactOperation()) {
            transactionData.setOnlyContactOperation(false);
        }

        // Set before the reader starts, because the reader callbacks branch on transactionData's
        // transaction type, for example PAYMENT when recording the original card number.
        transactionData.setTransactionType(transactionDto.getTransactionType());
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        Timer.tick("Loading configuration completed and read card process was started");

        // Any retrieval type other than MANUAL, including null, goes through readCard.
        if (transactionDto.getCardDataRetrievalType() == CardDataRetrievalType.MANUAL) {
            manualPayment();
        } else {
            commonPayment(transactionComponents);
        }
    }

    private void manualPayment() {
        final ManualCardPaymentDataConv manualCardPaymentData = new ManualCardPaymentDataCollector().collect(transactionDto);
        cardReader.manualCardPayment(manualCardPaymentData, createManualCardPaymentCallback());
    }

    private ManualCardPaymentCallbackHandlerConv createManualCardPaymentCallback() {
        // Created once per callback object and reused for every onSuccess it receives.
        final ManualCardTransactionHandler manualCardTransactionHandler = new ManualCardTransactionHandlerImpl(transactionDto, handler);
        return new ManualCardPaymentCallbackHandlerConv() {
            @Override
            public void onError(final AllReaderErrorConv allReaderErrorConv) {
                // The error is converted and reported only after the reader disconnect completes,
                // not when onError arrives.
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onError(AllError.convertByErrorHandler(allReaderErrorConv),
                                new TransactionErrorData(transactionData, null));
                    }
                }, null);
            }

            @Override
            public void onSuccess(final ManualCardPaymentResultDataConv result) {
                manualCardTransactionHandler.handle(result);
            }

            @Override
            public void unsupportedMethod() {
                // Only logged; the transaction gets no further signal from this path.
                Logger.d("ManualCardPaymentCallbackHandler unsupportedMethod");
            }
        };
    }

    private void commonPayment(final TransactionComponentsConv transactionComponents) {
        // The reader receives the components plus all four handlers in a single call.
        cardReader.readCard(transactionComponents,
                cardReaderCallbackHandler,
                createCardReaderProgressHandler(),
                createCardDataStatusHandler(),
                pinCodeResponseHandler);
    }

    private CardReaderProgressHandlerConv createCardReaderProgressHandler() {
        return new CardReaderProgressHandlerConv() {
            @Override
            public void onInteractionStatusChanged(InteractionStatus interactionStatus) {
                // Status changes are forwarded only to a CardStatusInternalHandler, but they are
                // logged either way.
                if (isValidHandler())
                    handler.onInteractionStatusChanged(
                            new InteractionStatusConverter().convert(interactionStatus)
                    );

                Logger.d("onInteractionStatusChanged " + interactionStatus);
            }

            @Override
            public void onPinpadPinEnterStarted() {
                if (isValidHandler())
                    handler.onPinpadPinEnterStarted();

                Logger.d("CardReaderProgressHandler onPinpadPinEnterStarted");

            }
        };
    }

    private CardDataStatusTransactionHandlerConv createCardDataStatusHandler() {
        return new CardDataStatusTransactionHandlerConv() {
            @Override
            public void success(CardDataConv cardData) {
                // Only logs; the card data given here is not stored or forwarded.
                Logger.d("CardDataStatusTransactionHandler success");
            }

            @Override
            public void error(final ErrorEnumInterfaceConv errorEnumInterface) {
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // The reader-specific error is mapped to a common enum through its own
                        // code before AllError converts it, and is reported only once the
                        // disconnect finishes.
                        handler.onError(
                                AllError.convertByErrorHandler(errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())),
                                new TransactionErrorData(transactionData, null)
                        );
                    }
                }, null);
            }

            @Override
            public void unsupportedMethod() {
                Logger.w("CardDataStatusTransactionHandler unsupportedMethod");
            }
        };
    }

    /**
     * True only when the handler also implements CardStatusInternalHandler, which gates the
     * progress forwarding above.
     */
    private boolean isValidHandler() {
        return handler instanceof CardStatusInternalHandler;
    }
}
