package ru.fenvavo.cardreaderlib.architecture;

/**
 * Which side of a {@link Result} is set.
 */
public enum ResultType {
    SUCCESS,
    FAIL
}
