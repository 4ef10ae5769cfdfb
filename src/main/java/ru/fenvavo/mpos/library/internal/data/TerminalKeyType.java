package ru.fenvavo.mpos.library.internal.data;

/**
 * Seven internal key types; the three master-key types use TM-prefixed names.
 */
public enum TerminalKeyType {
    TLK,
    TAK,
    TPK,
    TDK,
    TMPK,
    TMDK,
    TMAK

}
