package ru.fenvavo.cardreaderlib.enums;

/**
 * Interface an application identifier is configured for.
 */
public enum AppIdType {
    CONTACT,
    CONTACTLESS
}
