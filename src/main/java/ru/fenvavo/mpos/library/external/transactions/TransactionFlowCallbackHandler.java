/*
 * Generic transaction lifecycle events, repeatable through RepeatCallbackHandler.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface TransactionFlowCallbackHandler<T extends Result> extends RepeatCallbackHandler {

    /**
     * Signals completion without a payload; the data arrives separately through
     * onTransactionDataReceived.
     */
    void onTransactionCompleted();

    void onTransactionDataReceived(TransactionData transactionData);

    void onTransactionInit();

    /**
     * Reports each change of TransactionExecutionStatus while the transaction runs.
     */
    void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);

    /**
     * A terminal error with both the ErrorHandler and the transaction's error data.
     */
    void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData);

    /**
     * The flag says whether the user can enter input at this step.
     */
    void onUserInformationRequested(boolean isInputAvailable);

    /**
     * Delivers TransactionData that accompanies a failure, unlike the success path.
     */
    void onTransactionDataReceivedError(TransactionData transactionData);

    /**
     * Unlike onError, this error leaves the option to retry.
     */
    void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

}
