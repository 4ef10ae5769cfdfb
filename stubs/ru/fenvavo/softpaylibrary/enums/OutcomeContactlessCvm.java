// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the cardholder verification the kernel chose.
package ru.fenvavo.softpaylibrary.enums;

public enum OutcomeContactlessCvm {
    NO_CVM,
    OBTAIN_SIGNATURE,
    ONLINE_PIN,
    CONFIRMATION_CODE_VERIFIED,
    NA
}
