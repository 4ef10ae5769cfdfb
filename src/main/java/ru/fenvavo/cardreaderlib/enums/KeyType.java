package ru.fenvavo.cardreaderlib.enums;

/**
 * Terminal key kinds (master keys and the session keys under them).
 */
public enum KeyType {
    TLK,
    TPMK,
    TDMK,
    TAMK,
    TPK,
    TDK,
    TAK
}
