package ru.fenvavo.cardreaderlib.enums;

/**
 * What the caller must do after the reader completed a transaction.
 */
public enum CompleteAction {
    NO_REQUIRES,
    REVERSAL,
    REVERSAL_REQUIRED,
    ADVICE_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED
}
