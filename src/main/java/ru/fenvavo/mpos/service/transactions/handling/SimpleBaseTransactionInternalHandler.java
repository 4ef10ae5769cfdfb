/*
 * Declares the progress callbacks of a transaction flow, from start through the register, online
 * and confirm requests to results, errors and retries.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

/**
 * Steps every transaction reports: start, the register, online and confirm requests with their
 * results, retries and errors.
 */
public interface SimpleBaseTransactionInternalHandler {

    void onTransactionStarted();

    /**
     * A final error that carries transaction error data with it.
     */
    void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData);

    /**
     * Carries only the error handler. ConfirmResponseHandlerImpl uses this one for exception
     * outcomes, which may be retried.
     */
    void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

    void onSendRegisterRequest();

    void onSendOnlineRequest();

    void onSendConfirmRequest();

    /**
     * The three onResult overloads are picked by the argument's static type at compile time, not
     * at run time.
     */
    void onResult(RegisterTransactionOutputData registerTransactionOutputData);

    void onResult(TransactionOutputData transactionOutputData);

    void onResult(ConfirmOutputData confirmOutputData);

    /**
     * Receives the number of retries still left, as forwarded by the network receivers.
     */
    void onRepeat(int repeatCountAvailable);
}
