package ru.fenvavo.aisino_a90lib.helper.contact.data;

/**
 * How the contact kernel ends the card's first GENERATE AC: as the terminal analysis decides, or
 * forcing an AAC (decline).
 */
public enum GenACMode {
    Regular,
    WithAACCryptogram
}
