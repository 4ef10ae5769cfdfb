/*
 * Routes a confirm outcome into the transaction handler. An exception becomes a retryable error
 * and stops there. Any other outcome is first reported through onResult. A successful one then
 * copies the reversal terms into the shared TransactionData, sends the data and completes the
 * operation; anything else reports a final error.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

/**
 * Handles the answer to a confirm request of an operation made without a card reader (cash,
 * e-commerce, QR, reversal): stores when the operation may be reversed and completes it, or
 * reports the error.
 */
public class ConfirmResponseHandlerImpl
        implements ConfirmResponseHandler<TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse>> {

    /**
     * Receives every callback this class makes.
     */
    private final TransactionInternalHandler handler;
    /**
     * Shared with the rest of the flow; a successful confirm updates it in place and passes it on.
     */
    private final TransactionData transactionData;

    public ConfirmResponseHandlerImpl(TransactionInternalHandler handler, TransactionData transactionData) {
        this.handler = handler;
        this.transactionData = transactionData;
    }

    /**
     * Example: WITH_ERROR calls onResult and then onError; SUCCESSFUL calls onResult, copies the
     * terms and completes; WITH_EXCEPTION calls only onErrorWithPossibilityToRetry.
     */
    @Override
    public void onResult(TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse> outputData) {
        // An exception can be retried and is not a result; any other outcome is.
        if (outputData.getResultType() != ResultType.WITH_EXCEPTION) {
            // Reported before the success check, so the handler sees the result of both successful
            // and error outcomes.
            handler.onResult(outputData);
        } else {
            handler.onErrorWithPossibilityToRetry(
                    AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()));
            // Without this return an exception would also reach the onError branch below and be
            // reported a second time, as a final error.
            return;
        }
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            // A successful confirm with no answer body skips the copying but still completes with
            // the data already held.
            if (outputData.getResponse() != null) {
                // True is passed to EmptyUtils as the default alongside the answer's Reversible
                // value.
                transactionData.setReversible(EmptyUtils.getLastNotNullGotValueOrDefault(true,
                        () -> outputData.getResponse().getReversible()));
                // These values are copied unchanged, so null from the answer replaces what was
                // held.
                transactionData.setAutoReversible(outputData.getResponse().getAutoReversible());
                transactionData.setReversalAvailabilityLimit(outputData.getResponse().getReversalAvailabilityLimit());
                // Takes the parsed Date from the output data rather than the raw string; it is
                // null when the host sent none or used another format.
                transactionData.setReversalAvailabilityStartingPoint(outputData.getReversalAvailabilityStartingPoint());
                // The GMT starting point stays the raw string from the answer.
                transactionData.setReversalAvailabilityStartingPointGMT(
                        outputData.getResponse().getReversalAvailabilityStartingPointGMT());
            }
            // The data is sent before completion so the handler holds the final values when
            // completion fires.
            handler.onTransactionDataReceived(transactionData);
            handler.onTransactionCompleted();
        } else {
            // No further error detail is passed with the transaction data.
            handler.onError(AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()),
                    new TransactionErrorData(transactionData, null));
        }
    }

    @Override
    public void onRepeat(int repeatCountAvailable) {
        // Retries pass straight through to the transaction handler.
        handler.onRepeat(repeatCountAvailable);
    }
}
