package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;

/**
 * Receives the outcome of changing the password.
 */
public interface SendOldAndNewPasswordsHandler extends Handler<ChangePasswordResult> {
}
