package ru.fenvavo.cardreaderlib.enums;

/**
 * Style of the on-screen PIN keyboard a reader asks for.
 */
public enum VirtualKeyboardStyleType {
    STYLE_TYPE_1
}
