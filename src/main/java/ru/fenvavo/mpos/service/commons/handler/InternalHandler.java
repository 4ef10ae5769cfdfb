package ru.fenvavo.mpos.service.commons.handler;

/**
 * Receives the output of a module's request inside the service.
 */
public interface InternalHandler<T> {
    void onResult(T result);

    /**
     * Told when the host asked to repeat the request; handlers that pass repeats on override it,
     * the others ignore it.
     */
    default void onRepeat(int attemptNumber) {
    }
}
