package ru.fenvavo.cardreaderlib.enums;

/**
 * Outcome of the online authorisation, handed back to the reader.
 */
public enum HostAnswerResult {
    COMPLETE,
    DECLINE,
    UNAVAILABLE
}
