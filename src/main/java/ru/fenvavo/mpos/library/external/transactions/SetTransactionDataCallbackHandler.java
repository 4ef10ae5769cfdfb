/*
 * Adds a request for transaction data to the authorization-requiring callbacks.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface SetTransactionDataCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {

    /**
     * A no-argument request that the caller supply the data for the transaction.
     */
    void onTransactionDataRequested();

}
