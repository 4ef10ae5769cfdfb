package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.CallbackHandler;

/**
 * Asked for the amount of the transaction.
 */
public interface SetTransactionAmountCallbackHandler<T extends Result> extends CallbackHandler<T> {

    /**
     * Answered through setTransactionAmount.
     */
    void onTransactionAmountRequested();
}
