package ru.fenvavo.connectionreaders.activate.checkers;

/**
 * Decides whether a value passes.
 */
public interface Checker<T> {
    boolean check(T value);
}
