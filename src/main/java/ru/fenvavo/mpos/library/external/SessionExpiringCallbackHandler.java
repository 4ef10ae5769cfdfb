package ru.fenvavo.mpos.library.external;

/**
 * Told when the server session has expired and the library has dropped the authorization.
 */
public interface SessionExpiringCallbackHandler {

    void onSessionExpired();
}
