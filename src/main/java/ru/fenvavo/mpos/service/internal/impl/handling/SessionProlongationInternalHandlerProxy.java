package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;

/**
 * Stands in front of a session request's handler: each result first prolongs the session (when the
 * server answered), then goes on to the handler.
 */
public class SessionProlongationInternalHandlerProxy<T> implements SessionInternalHandler<T> {

    private final SessionInternalHandler<T> handler;
    private final SessionExpiringController sessionExpiringController;

    private SessionProlongationInternalHandlerProxy(SessionInternalHandler<T> handler,
                                                    SessionExpiringController sessionExpiringController) {
        this.handler = handler;
        this.sessionExpiringController = sessionExpiringController;
    }

    public static <T> SessionInternalHandler<T> wrap(SessionInternalHandler<T> handler,
                                                     SessionExpiringController sessionExpiringController) {
        return new SessionProlongationInternalHandlerProxy<>(handler, sessionExpiringController);
    }

    /**
     * A proxy with no handler behind it, for results that only prolong the session.
     */
    public static SessionInternalHandler<Object> stub(SessionExpiringController sessionExpiringController) {
        return new SessionProlongationInternalHandlerProxy<>(null, sessionExpiringController);
    }

    @Override
    public void onResult(T result) {
        if (sessionExpiringController != null) {
            sessionExpiringController.onSessionResult(result);
        }
        if (handler != null) {
            handler.onResult(result);
        }
    }
}
