/*
 * Lists the terminal key types that a TerminalKey can be tagged with.
 */
package ru.fenvavo.mpos.service.internal.hardware.data;

public enum TerminalKeyType {

    TPK,
    TAK,
    TDK,
    TAMK,
    TDMK,
    TPMK,
    TLK
}
