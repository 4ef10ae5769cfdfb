package ru.fenvavo.cardreaderlib.enums;

/**
 * Interface the card was presented on.
 */
public enum ReaderTypeContact {
    UNKNOWN,
    CONTACT,
    CONTACT_LESS
}
