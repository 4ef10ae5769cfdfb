package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;

/**
 * Lookup of the saved unsuccessful transaction before its reversal.
 */
public interface GetSavedUnsuccessfulTransactionDetailsCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {

    /**
     * The saved failed transaction cannot be reversed.
     */
    void onTransactionIsNotReversible();

    /**
     * The saved failed transaction has been found and selected for the reversal.
     */
    void onSelectTransaction();
}
