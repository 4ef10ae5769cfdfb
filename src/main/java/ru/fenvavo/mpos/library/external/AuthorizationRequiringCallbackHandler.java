package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Callback of an operation that needs an authorized session.
 */
public interface AuthorizationRequiringCallbackHandler<T extends Result> extends CallbackHandler<T> {

    /**
     * The operation was refused because no session is authorized.
     */
    void notAuthorized();
}
