/*
 * Enumerates the card reader kinds known to the connection layer; two are deprecated.
 */
package ru.fenvavo.connectionreaders.activate.enums;

public enum ReaderType {
    UNKNOWN,
    @Deprecated CCT_RED,
    @Deprecated ROAM_DATA,
    ROAM_PAD,
    SPIRE,
    ROAM_PAD_NFC,
    WANG_POS,
    FAKE_READER,
    AISINO,
    AISINO_A90,
    SOFT_PAY,
    AISINO_A70,
    AISINO_A80
}
