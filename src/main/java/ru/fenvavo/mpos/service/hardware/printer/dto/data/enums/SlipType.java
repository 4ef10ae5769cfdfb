package ru.fenvavo.mpos.service.hardware.printer.dto.data.enums;

/**
 * A slip of an approved operation or of a refused one.
 */
public enum SlipType {
    NORMAL,
    ERROR
}
