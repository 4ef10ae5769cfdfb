package ru.fenvavo.mpos.service.commons.handler;

/**
 * Receives the output of a module's request inside the service.
 */
public interface InternalHandler<T> {
    void onResult(T result);
}
