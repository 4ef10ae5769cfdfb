/*
 * A plain enumeration of cardholder verification outcomes that carries no codes or lookup.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum OutcomeCvm {
    MOBILE,
    SIGNATURE,
    PLAIN_PIN,
    PLAIN_PIN_AND_SIGN,
    ENCIPHERED_PIN,
    ENCIPHERED_PIN_AND_SIGN,
    ONLINE_PIN,
    NO_CVM,
    NA;
}
