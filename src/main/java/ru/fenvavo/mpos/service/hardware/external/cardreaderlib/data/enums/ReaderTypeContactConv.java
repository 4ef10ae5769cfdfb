package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * The reader's interface used for an operation.
 */
public enum ReaderTypeContactConv {
    UNKNOWN,
    CONTACT,
    CONTACT_LESS
}
