package ru.fenvavo.cardreaderlib.enums;

/**
 * Kind of a terminal key loaded into a reader.
 */
public enum TerminalKeyType {
    TLK,
    TPMK,
    TDMK,
    TAMK,
    TMPK,
    TMDK,
    TMAK,
    TPK,
    TDK,
    TAK
}
