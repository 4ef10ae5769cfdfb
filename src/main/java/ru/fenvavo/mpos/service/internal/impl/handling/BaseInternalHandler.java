package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.RepeatHandler;

/**
 * Base of the internal handlers that turn a module's output into the result the caller's handler
 * takes. Retries announced by the network layer go on to handlers that listen for them.
 *
 * @param <H> the caller's handler
 */
public abstract class BaseInternalHandler<H> {

    protected final H handler;

    public BaseInternalHandler(H handler) {
        this.handler = handler;
    }

    public void onRepeat(int attemptNumber) {
        if (handler instanceof RepeatHandler) {
            ((RepeatHandler<?>) handler).onRepeat(attemptNumber);
        }
    }
}
