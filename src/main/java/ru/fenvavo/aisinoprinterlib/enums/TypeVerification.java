package ru.fenvavo.aisinoprinterlib.enums;

/**
 * How the cardholder was verified.
 */
public enum TypeVerification {
    PIN_CODE,
    SIGNATURE,
    PIN_AND_SIGN,
    NO_CVM
}
