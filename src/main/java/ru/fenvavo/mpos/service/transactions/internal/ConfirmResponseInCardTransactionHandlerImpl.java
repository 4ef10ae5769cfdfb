/*
 * Handles the service's answer to confirming a signed card transaction. Every result except
 * WITH_EXCEPTION is forwarded to handler.onResult; WITH_EXCEPTION is reported instead as an error
 * the user may retry. On SUCCESSFUL the reversal settings from the response are copied into
 * TransactionData, and the reader transaction is completed without the error flag before the data
 * is handed on. On WITH_ERROR the reader transaction is completed with the error flag and onError
 * follows. Any other result type gets only the forward to onResult.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

/**
 * Базовый Обработчик ответа сервиса (платежного шлюза или сервиса хранящего историю транзакций) для операции подтверждения на подпись проведенной транзакции.<br>
 * Помогает собрать все пришедшие данные в TransactionData и установить все значения в хранилище транзакции.
 */
public class ConfirmResponseInCardTransactionHandlerImpl
        implements ConfirmResponseHandler<TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse>> {

    private final CardReaderConv cardReader;
    final TransactionData transactionData;
    final TransactionInternalHandler handler;

    public ConfirmResponseInCardTransactionHandlerImpl(TransactionInternalHandler handler, CardReaderConv cardReader,
            TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionData = transactionData;
        this.handler = handler;
    }

    @Override
    public void onResult(TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse> outputData) {
        // Exactly one of onResult and onErrorWithPossibilityToRetry is called for each output.
        if (outputData.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(outputData);
        } else {
            handler.onErrorWithPossibilityToRetry(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()));
        }
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            // True is passed as the default value for the reversible flag.
            transactionData.setReversible(EmptyUtils.getLastNotNullGotValueOrDefault(true,
                    () -> outputData.getResponse().getReversible()));
            transactionData.setAutoReversible(outputData.getResponse().getAutoReversible());
            transactionData.setReversalAvailabilityLimit(outputData.getResponse().getReversalAvailabilityLimit());
            // Unlike the values next to it, the local starting point is read from the output data,
            // not from its response.
            transactionData.setReversalAvailabilityStartingPoint(outputData.getReversalAvailabilityStartingPoint());
            transactionData.setReversalAvailabilityStartingPointGMT(
                    outputData.getResponse().getReversalAvailabilityStartingPointGMT());
            completeTransaction();
        } else if (outputData.getResultType() == ResultType.WITH_ERROR) {
            // The error is reported only after the reader completes with the error flag; the error
            // data carries no implementation type, and the reader is not disconnected on this
            // path.
            cardReader.completeTransaction(true, () -> handler.onError(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()),
                    new TransactionErrorData(transactionData, null)));
        }
    }

    @Override
    public void onRepeat(int repeatCountAvailable) {
        handler.onRepeat(repeatCountAvailable);
    }

    private void completeTransaction() {
        // False marks a normal completion; the handler gets the data only once this completion
        // callback runs.
        cardReader.completeTransaction(false, () -> {
            ForceDisconnectCallbackConv disconnectCallback = new ForceDisconnectCallbackWithAutoTimeout() {

                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onTransactionDataReceived(transactionData);
                }
            };

            // A reader without reversal support is disconnected before the confirmed data is handed
            // on; one with support stays connected and the data is handed on at once.
            if (!cardReader.isSupportReversal()) {
                cardReader.disconnectWithOutCallBacks(disconnectCallback, null);
            } else {
                disconnectCallback.onCardReaderForceDisconnected();
            }
        });
    }
}
