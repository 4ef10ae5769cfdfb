package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Details (or only the status) of one transaction.
 */
public interface GetTransactionDetailsCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onTransactionDetailsReceived(Transaction transaction);

    /**
     * Status asked for and the transaction is successful.
     */
    void onSuccessStatusTransaction(Transaction transaction);

    /**
     * Status asked for and the transaction is not successful.
     */
    void onErrorStatusTransaction();
}
