package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.CallbackHandler;

/**
 * Revert of the running operation; it reports through the transaction flow callbacks.
 */
public interface RevertCurrentOperationCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>, CallbackHandler<T> {
}
