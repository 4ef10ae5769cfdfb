package ru.fenvavo.mpos.service.handling;

/**
 * Receives the result of one service step.
 */
public interface Handler<T> {
    void handle(T result);
}
