package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;

/**
 * Parameters of one work flow step; the result carries them.
 */
public interface GetStepParamsCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {
}
