/*
 * Joins configuration loading with obtaining a card reader for a transaction. All three parents
 * are bound to the same result type T, and the interface adds one error callback of its own.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface TerminalConfigurationCallbackHandler<T extends Result> extends CallbackHandler<T>,
        LoadTerminalConfigurationCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T> {

    /**
     * Takes only the ErrorHandler, unlike the two-argument transaction-flow onError, which also
     * receives TransactionErrorData.
     */
    void onError(ErrorHandler errorHandler);

}
