package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Cardholder verification shown on a slip.
 */
public enum ExternalVerificationType {
    NO_SIGN_NO_PIN,
    PIN,
    SIGN,
    PIN_AND_SIGN
}
