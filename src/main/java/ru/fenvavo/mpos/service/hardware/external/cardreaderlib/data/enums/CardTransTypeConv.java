package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * How the card was read.
 */
public enum CardTransTypeConv {
    MAGNETIC_STRIPE,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MANUAL,
    MIFARE,
    UNKNOWN
}
