package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Type of an application id: read over contact or contactless.
 */
public enum AppIdTypeConv {
    CONTACT,
    CONTACTLESS
}
