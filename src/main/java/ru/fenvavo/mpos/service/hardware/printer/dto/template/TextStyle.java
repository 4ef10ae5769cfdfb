package ru.fenvavo.mpos.service.hardware.printer.dto.template;

/**
 * Style of a printed line.
 */
public enum TextStyle {
    Normal,
    Bold,
    Italic
}
