package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * How the reader completed a transaction.
 */
public enum CompleteTypeConv {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
