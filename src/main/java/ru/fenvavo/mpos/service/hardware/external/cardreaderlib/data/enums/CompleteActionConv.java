package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * What is still to be done with a completed card transaction.
 */
public enum CompleteActionConv {
    NO_REQUIRES,
    REVERSAL,
    REVERSAL_REQUIRED,
    ADVICE_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED
}
