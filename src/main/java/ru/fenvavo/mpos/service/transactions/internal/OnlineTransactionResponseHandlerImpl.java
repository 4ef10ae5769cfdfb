/*
 * Sends the server's reply to an online transaction on to the transaction handler, branching on
 * the result type. onResult first passes every result except WITH_EXCEPTION to handler.onResult.
 * Exception results go instead to a retryable error. A SUCCESSFUL result is then stored through
 * the inherited saveTransactionData and finished: CARD payments go to the injected completion
 * strategy, and other payments are finished here. A WITH_ERROR result advances the transaction
 * number and operating day before the error is reported. Any other result type gets nothing beyond
 * the first callback.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class OnlineTransactionResponseHandlerImpl
        extends BaseOnlineTransactionResponseHandlerImpl {
    private final TransactionInternalHandler handler;
    private final TransactionDto transactionDto;
    /**
     * Used only for SUCCESSFUL results whose money interaction type is CARD; it receives the
     * handler so it can finish the transaction itself.
     */
    private final OnlineTransactionResponseCompleteStrategy onlineTransactionResponseCompleteStrategy;

    public OnlineTransactionResponseHandlerImpl(
            OnlineTransactionResponseCompleteStrategy onlineTransactionResponseCompleteStrategy,
            TransactionData transactionData,
            TransactionDto transactionDto,
            TransactionInternalHandler callback) {
        super(transactionData);
        this.handler = callback;
        this.transactionDto = transactionDto;
        this.onlineTransactionResponseCompleteStrategy = onlineTransactionResponseCompleteStrategy;
    }

    @Override
    public void onResult(TransactionOutputData outputData) {
        // WITH_ERROR results still reach handler.onResult here, before the error branch below
        // runs.
        if (outputData.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(outputData);
        } else {
            onResultWithException(outputData);
        }
        // Both later branches assume a non-null response: the success path passes it to
        // saveTransactionData, and the error path reads host codes from it.
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            saveTransactionData(outputData.getResponse(), outputData.getResultType());
            selectTransactionMoneyInteractionTypeStrategy(outputData);
        } else if (outputData.getResultType() == ResultType.WITH_ERROR) {
            // The transaction number and operating day are advanced before onError, so a failed
            // attempt still uses up its number. The error carries the host result code and string
            // from the response.
            handler.onIncreaseTransactionNumberAndOperDay();
            handler.onError(AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode(), outputData.getResponse().getHostResultCode(), outputData.getResponse().getHostResultString()),
                    new TransactionErrorData(super.transactionData, null));
        }
    }


    private void selectTransactionMoneyInteractionTypeStrategy(TransactionOutputData outputData) {
        // Only CARD is delegated. Every other type hands over the data, updates counters through
        // the inherited updateTransactionNumberAndOperDay, and then requests user information with
        // both flags false.
        if (super.transactionData.getMoneyInteractionType() == TransactionMoneyInteractionType.CARD) {
            onlineTransactionResponseCompleteStrategy.completeTransaction(outputData, outputData.getResponse().getPIDataAbstractHostResult(), super.transactionData, transactionDto, handler);
        } else {
            handler.onTransactionDataReceived(
                    super.transactionData);
            updateTransactionNumberAndOperDay(transactionDto);
            handler.onUserInformationRequested(false, false,
                    super.transactionData);
        }
    }

    private void onResultWithException(TransactionOutputData outputData) {
        // Exception results may arrive without a response, so host code and string are added only
        // when one exists. Otherwise the error is built from the description and result code
        // alone.
        if (outputData.getResponse() != null) {
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode(), outputData.getResponse().getHostResultCode(), outputData.getResponse().getHostResultString()));
        } else {
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()));
        }
    }


    @Override
    public void onRepeat(int resultCode) {
        // Repeat requests are passed unchanged to the handler.
        handler.onRepeat(resultCode);
    }
}
