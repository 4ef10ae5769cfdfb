package ru.fenvavo.mpos.service.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;

/**
 * Keeps track of the server session: every answer the server gives within the session prolongs
 * it, and when no answer came for the session's lifetime the caller is told the session expired.
 * The count starts with the first answer.
 */
public class SessionExpiringController {

    /**
     * Lifetime of an idle session unless the server names another one.
     */
    public static final long DEFAULT_SESSION_LIFETIME_MILLIS = TimeUnit.MINUTES.toMillis(15);

    private final SessionExpiringHandler sessionExpiringHandler;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "session-expiring");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> expiration;
    private long sessionLifetimeMillis = DEFAULT_SESSION_LIFETIME_MILLIS;
    private boolean closed;

    public SessionExpiringController(SessionExpiringHandler sessionExpiringHandler) {
        this.sessionExpiringHandler = sessionExpiringHandler;
    }

    /**
     * Sets the lifetime of an idle session, e.g. as the server announced it; the running count
     * keeps its old lifetime until the next prolongation.
     */
    public synchronized void setSessionLifetimeMillis(long sessionLifetimeMillis) {
        if (sessionLifetimeMillis > 0) {
            this.sessionLifetimeMillis = sessionLifetimeMillis;
        }
    }

    /**
     * Looks at an output of a session request: any answer of the server (not a failure to reach
     * it) prolongs the session.
     */
    public void onSessionResult(Object result) {
        if (result instanceof BaseOutputData
                && ((BaseOutputData<?>) result).getResultType() != ResultType.WITH_EXCEPTION) {
            prolongSession();
        }
    }

    /**
     * Starts the session's lifetime anew.
     */
    public synchronized void prolongSession() {
        if (closed) {
            return;
        }
        if (expiration != null) {
            expiration.cancel(false);
        }
        expiration = scheduler.schedule(this::expire, sessionLifetimeMillis, TimeUnit.MILLISECONDS);
    }

    private void expire() {
        synchronized (this) {
            if (closed || (expiration != null && expiration.getDelay(TimeUnit.MILLISECONDS) > 0)) {
                return;
            }
            if (expiration != null) {
                expiration.cancel(false);
            }
            expiration = null;
        }
        Logger.i("session expired");
        if (sessionExpiringHandler != null) {
            sessionExpiringHandler.onSessionExpired();
        }
    }

    /**
     * Stops watching the session for good.
     */
    public synchronized void close() {
        closed = true;
        if (expiration != null) {
            expiration.cancel(false);
            expiration = null;
        }
        scheduler.shutdownNow();
    }
}
