package ru.fenvavo.mpos.service.hardware.printer.dto.template;

/**
 * Alignment of a printed line.
 */
public enum Align {
    Left,
    Center,
    Right
}
