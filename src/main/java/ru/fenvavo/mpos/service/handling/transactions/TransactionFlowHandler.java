/*
 * Base callback contract extended by the card flow handlers. It covers a transaction from init
 * through repeats, user-information requests, received data or data errors, status changes, errors
 * with or without a retry option, and completion.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface TransactionFlowHandler {
    void onTransactionInit();

    void onRepeat(int tryCount);

    void onUserInformationRequested(boolean isRequiredFirst, boolean isRequiredSecond, TransactionData previewTransactionData);

    void onTransactionDataReceived(TransactionData transactionData);

    void onTransactionDataReceivedError(TransactionData transactionData);

    void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);

    void onError(ErrorHandler errorCode, TransactionErrorData transactionErrorData);

    /**
     * Unlike onError, only the error code is passed here, with no TransactionErrorData.
     */
    void onErrorWithPossibilityToRetry(ErrorHandler errorCode);

    void onTransactionCompleted();
}
