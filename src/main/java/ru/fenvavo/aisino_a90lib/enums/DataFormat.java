package ru.fenvavo.aisino_a90lib.enums;

/**
 * How a string holds its data: as text (ASCII) or as hex digits.
 */
public enum DataFormat {
    ASCII,
    HEX
}
