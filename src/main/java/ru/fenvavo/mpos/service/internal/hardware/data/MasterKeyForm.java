/*
 * Enumerates the master key forms that a TerminalKey can record.
 */
package ru.fenvavo.mpos.service.internal.hardware.data;

public enum MasterKeyForm {

    KLK,
    TPMK,
    TAMK,
    TDMK,
    TMAK,
    TMDK,
    TMPK
}
