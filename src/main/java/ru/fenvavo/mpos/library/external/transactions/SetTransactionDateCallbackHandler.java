package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.CallbackHandler;

/**
 * Asked for the date of the transaction to look for.
 */
public interface SetTransactionDateCallbackHandler<T extends Result> extends CallbackHandler<T> {

    /**
     * Answered through setTransactionDate.
     */
    void onTransactionDateRequested();
}
