package ru.fenvavo.cardreaderlib.enums;

/**
 * FULL runs the whole EMV flow; SIMPLE only reads the card data.
 */
public enum CardReadingType {
    FULL,
    SIMPLE
}
