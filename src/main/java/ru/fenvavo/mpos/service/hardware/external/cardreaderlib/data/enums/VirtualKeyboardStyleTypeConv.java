package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Style of the on-screen PIN pad.
 */
public enum VirtualKeyboardStyleTypeConv {
    STYLE_TYPE_1
}
