package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Log out of the session.
 */
public interface LogOutCallbackHandler extends AuthorizationRequiringCallbackHandler<Result> {
}
