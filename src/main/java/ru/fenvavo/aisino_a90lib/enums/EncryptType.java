package ru.fenvavo.aisino_a90lib.enums;

/**
 * Key scheme of a working key.
 */
public enum EncryptType {
    DES,
    TripleDes,
    DUKPT
}
