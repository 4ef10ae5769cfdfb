package ru.fenvavo.cardreaderlib.enums;

/**
 * How a transaction ended on the reader.
 */
public enum CompleteType {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
