/*
 * Callback of a transaction list request. It needs an authorized session, so notAuthorized may be
 * called. It hears of each repeat through onRepeat, and the transactions arrive through
 * onTransactionsListReceived.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * One page of the transaction list.
 */
public interface GetTransactionsListCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onTransactionsListReceived(List<Transaction> transactions);
}
