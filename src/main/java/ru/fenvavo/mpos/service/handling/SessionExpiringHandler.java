package ru.fenvavo.mpos.service.handling;

/**
 * Told when the host's session has expired.
 */
public interface SessionExpiringHandler {
    void onSessionExpired();
}
