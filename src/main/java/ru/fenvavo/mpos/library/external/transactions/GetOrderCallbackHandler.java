package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;

/**
 * Order (receipt) of one transaction; the result carries it.
 */
public interface GetOrderCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {
}
