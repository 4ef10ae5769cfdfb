// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the terminal key types.
package ru.fenvavo.softpaylibrary.enums;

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
