package ru.fenvavo.cardreaderlib.enums;

/**
 * How the card was read.
 */
public enum CardTransType {
    MAGNETIC_STRIPE,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MANUAL,
    UNKNOWN
}
