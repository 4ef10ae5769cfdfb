package ru.fenvavo.util.spirelib.enums;

/**
 * How the card was presented to the reader in the current transaction.
 */
public enum SpireCardInteractionType {
    MAGNETIC,
    ICC,
    CONTACTLESS
}
