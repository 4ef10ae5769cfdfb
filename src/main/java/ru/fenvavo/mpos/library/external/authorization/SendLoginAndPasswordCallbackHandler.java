package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the login and password (given back through sendLoginAndPassword).
 */
public interface SendLoginAndPasswordCallbackHandler extends CallbackHandler<Result>, RepeatCallbackHandler {

    void onLoginAndPasswordRequested();
}
