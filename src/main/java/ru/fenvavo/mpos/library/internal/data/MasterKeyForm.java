package ru.fenvavo.mpos.library.internal.data;

/**
 * The four master key forms that converters map into and out of.
 */
public enum MasterKeyForm {
    TLK,
    TPMK,
    TAMK,
    TDMK
}
