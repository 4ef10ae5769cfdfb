/*
 * Lists cardholder verification outcomes; toString returns the bare constant name, such as
 * ONLINE_PIN.
 */
package ru.fenvavo.aisino_common.enums;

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

    @Override
    public String toString() {
        return name();
    }
}
