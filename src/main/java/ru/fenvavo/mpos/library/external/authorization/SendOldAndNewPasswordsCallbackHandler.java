package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the old and new passwords (given back through sendOldAndNewPasswords).
 */
public interface SendOldAndNewPasswordsCallbackHandler extends CallbackHandler<Result> {

    void onOldAndNewPasswordsRequested();
}
