package ru.fenvavo.mpos.library.external.authorization;

/**
 * Password change: asks for the passwords, then completes.
 */
public interface ChangePasswordCallbackHandler extends SendOldAndNewPasswordsCallbackHandler {
}
