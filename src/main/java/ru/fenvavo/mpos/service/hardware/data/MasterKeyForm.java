/*
 * Seven master key form names; TerminalKey stores one per key.
 */
package ru.fenvavo.mpos.service.hardware.data;

public enum MasterKeyForm {
    KLK,

    TPMK,

    TAMK,

    TDMK,

    TMAK,

    TMDK,

    TMPK
}
