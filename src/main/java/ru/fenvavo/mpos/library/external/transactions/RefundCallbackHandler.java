package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;

/**
 * Refund where the library looks up the transaction to refund.
 */
public interface RefundCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>, AuthorizationRequiringCallbackHandler<T>, SelectTransactionCallbackHandler<T> {
}
