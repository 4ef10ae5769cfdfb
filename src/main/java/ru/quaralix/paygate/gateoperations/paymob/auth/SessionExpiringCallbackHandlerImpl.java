/*
 * Logs a session expiry reported by the library; nothing is reset, and the caller's callback is
 * not notified.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;

public class SessionExpiringCallbackHandlerImpl implements SessionExpiringCallbackHandler
{
    @Override
    public void onSessionExpired()
    {
        QuaralixLogger.writeLogMessage("SESSION EXPIRED!");
    }
}
