// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// what the kernel asks after completing a transaction.
package ru.fenvavo.softpaylibrary.enums;

public enum CompleteAction {
    NO_REQUIRES,
    REVERSAL,
    REVERSAL_REQUIRED,
    ADVICE_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED
}
