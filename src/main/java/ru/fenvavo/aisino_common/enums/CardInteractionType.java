package ru.fenvavo.aisino_common.enums;

/**
 * How the card was read.
 */
public enum CardInteractionType {
    MAGNETIC_STRIPE,
    EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MIFARE,
    MANUAL
}
