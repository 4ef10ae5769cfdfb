/*
 * Reads card data from the reader without running a payment: startTransaction builds reader
 * settings from the optional additional transaction data and passes them to the reader's
 * getCommonCardData call together with three listeners. Progress events are converted and
 * forwarded to the handler. A card-data error first force-disconnects the reader and only then
 * reports the converted error. Only the dynamic data holder reaches the base class, and sendOnline
 * is empty, so nothing goes to the network from this strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import java.util.concurrent.TimeUnit;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.InteractionStatusConverter;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.SimpleCardReadingCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;

public class SimpleCardReadingTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<SimpleCardTransactionInternalHandler,
        BaseSessionResponse, InternalHandler<RegisterTransactionOutputData<BaseSessionResponse>>> {

    /**
     * Reader that performs the read; it is also used to disconnect when reading fails.
     */
    private final CardReaderConv cardReader;

    /**
     * Optional per-transaction settings; when null, the reader receives a freshly constructed
     * components object.
     */
    private final AdditionalTransactionData additionalTransactionData;

    public SimpleCardReadingTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                         CardReaderConv cardReader,
                                                         AdditionalTransactionData additionalTransactionData) {
        super(dynamicDataHolder, null, null, null);
        this.cardReader = cardReader;
        this.additionalTransactionData = additionalTransactionData;
    }

    @Override
    public void startTransaction(final SimpleCardTransactionInternalHandler handler) {
        TransactionComponentsConv transactionComponents = new TransactionComponentsConv();

        // Without additional data, neither a display template nor a timeout is set on the
        // components.
        if (additionalTransactionData != null) {
            transactionComponents.setPinpadDisplayTemplateDto(additionalTransactionData.getPinpadDisplayTemplateDto());
            // Converts seconds to the milliseconds the reader takes, e.g. 30 becomes 30000; a null
            // value stays null rather than becoming zero. The int cast holds values up to 2147483
            // seconds.
            transactionComponents.setCardReadingTimeoutMillis(
                    additionalTransactionData.getCardReadingTimeoutSeconds() != null
                            ? (int) TimeUnit.SECONDS.toMillis(
                            additionalTransactionData.getCardReadingTimeoutSeconds()) : null);
        }

        // The callback handler gets both the reader and the handler for the read result; the
        // progress listener and the status listener below run while the reader works.
        cardReader.getCommonCardData(transactionComponents,
                new SimpleCardReadingCallbackHandler(cardReader, handler),
                new CardReaderProgressHandlerConv() {

                    @Override
                    public void onInteractionStatusChanged(InteractionStatus status) {
                        // Converts the reader-library status into the service's own status type
                        // before the handler sees it.
                        handler.onInteractionStatusChanged(new InteractionStatusConverter().convert(status));
                        Logger.d("onInteractionStatusChanged "
                                + status);
                    }

                    @Override
                    public void onPinpadPinEnterStarted() {
                        // Tells the handler that the PIN pad has started waiting for PIN entry.
                        handler.onPinpadPinEnterStarted();
                        Logger.d("CardReaderProgressHandler onPinpadPinEnterStarted");
                    }

                },
                new CardDataStatusTransactionHandlerConv() {
                    @Override
                    public void success(CardDataConv cardData) {
                        // Only logs; this listener makes no handler call on success.
                        Logger.d("CardDataStatusTransactionHandler success");
                    }

                    @Override
                    public void error(final ErrorEnumInterfaceConv errorEnumInterface) {
                        Logger.e("CardDataStatusTransactionHandler error");
                        // Disconnects first, so the error reaches the handler only once the reader
                        // reports the forced disconnect. The code is mapped through the library's
                        // common enum into the service error type.
                        cardReader.disconnectWithOutCallBacks(
                                new ForceDisconnectCallbackWithAutoTimeout() {
                                    @Override
                                    public void onCardReaderForceDisconnected() {
                                        handler.onError(
                                                AllError.convertByErrorHandler(
                                                        errorEnumInterface.getCommonEnumByCode(
                                                                errorEnumInterface.getCode())), null);
                                    }
                                }, null);
                    }

                    @Override
                    public void unsupportedMethod() {
                        // An unsupported-method report is only logged here.
                        Logger.w("CardDataStatusTransactionHandler unsupportedMethod");
                    }
                }
        );

    }

    /**
     * No network step follows a plain card read.
     */
    @Override
    public void sendOnline() {
        //nothing
    }

}
