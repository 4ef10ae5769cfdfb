package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;

/**
 * Resending of a receipt by e-mail or phone.
 */
public interface ResendReceiptCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {
}
