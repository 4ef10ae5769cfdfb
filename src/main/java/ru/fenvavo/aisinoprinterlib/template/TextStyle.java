package ru.fenvavo.aisinoprinterlib.template;

/**
 * Style of a printed text.
 */
public enum TextStyle {
    Normal,
    Bold,
    Italic,
    ItalicBold;

    /** Slant the printer uses for italic text. */
    public static final int italicLevel = 1;
}
