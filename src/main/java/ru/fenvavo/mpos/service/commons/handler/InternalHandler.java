package ru.fenvavo.mpos.service.commons.handler;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

/**
 * Receives the output of a module's request inside the service.
 */
public interface InternalHandler<T> extends RepeatInternalHandler {
    void onResult(T result);

    /**
     * Told when the host asked to repeat the request; handlers that pass repeats on override it,
     * the others ignore it.
     */
    @Override
    default void onRepeat(int attemptNumber) {
    }
}
