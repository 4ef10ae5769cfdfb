/*
 * The seven key types a TerminalKey records as its keyType.
 */
package ru.fenvavo.mpos.service.hardware.data;

public enum TerminalKeyType {
    TPK,
    TAK,
    TDK,
    TAMK,
    TDMK,
    TPMK,
    TLK;
}
