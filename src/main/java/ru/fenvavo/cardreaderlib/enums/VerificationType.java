package ru.fenvavo.cardreaderlib.enums;

/**
 * Cardholder verification the host or reader reports.
 */
public enum VerificationType {
    PIN,
    SIGN,
    PIN_AND_SIGN,
    NO_CVM,
    CVM_FAIL
}
