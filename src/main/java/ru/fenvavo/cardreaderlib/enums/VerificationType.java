package ru.fenvavo.cardreaderlib.enums;

/**
 * Cardholder verification the host or reader reports.
 */
public enum VerificationType {
    PIN,
    SIGN,
    PIN_AND_SIGN,
    NO_CVM,
    CVM_FAIL;

    /**
     * Online PIN wins over a required CVM (signature); neither gives NO_CVM. An unknown flag
     * (null) gives null: the outcome is not known.
     */
    public static VerificationType getVerificationType(Boolean isOnlinePin, Boolean isCvmRequired) {
        if (isOnlinePin == null || isCvmRequired == null) {
            return null;
        }
        if (isOnlinePin) {
            return PIN;
        }
        return isCvmRequired ? SIGN : NO_CVM;
    }
}
