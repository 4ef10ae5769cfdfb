/*
 * Passes the service's session expiry signal on in a fixed order: first the client expires its
 * session, then the app callback hears of it, when one was given.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;

/**
 * When the server session expires, the client drops the authorization and the running operation,
 * then the app is told.
 */
public class SessionExpiringHandlerImpl implements SessionExpiringHandler {

    /**
     * May be null; the app is then not told, though the client still expires the session.
     */
    private final SessionExpiringCallbackHandler callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SessionExpiringHandlerImpl(SessionExpiringCallbackHandler callbackHandler,
                                      M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onSessionExpired() {
        // Called before the callback, so the app learns of the expiry only after the client has
        // handled it.
        m4BankMposClientInterface.expireSession();
        if (callbackHandler != null) {
            callbackHandler.onSessionExpired();
        }
    }
}
