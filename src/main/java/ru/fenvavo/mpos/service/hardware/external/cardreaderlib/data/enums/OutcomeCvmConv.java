/*
 * Cardholder verification outcomes, including no verification and a failed verification.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum OutcomeCvmConv {
    MOBILE,
    SIGNATURE,
    PIN_AND_SIGN,
    PIN,
    NO_CVM,
    CVM_FAIL
}
