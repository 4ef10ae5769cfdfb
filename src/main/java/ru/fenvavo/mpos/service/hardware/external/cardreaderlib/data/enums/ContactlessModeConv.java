/*
 * Contactless card reading modes a transaction may allow, including forbidden.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum ContactlessModeConv {
    CHIP_MAGNETIC,
    CHIP,
    MAGNETIC,
    FORBIDDEN
}
