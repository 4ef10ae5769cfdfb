/*
 * Cardholder verification chosen: PIN entry, signature, or UNDEFINED when none is set.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm;

public enum VerificationMethod {
    UNDEFINED, PIN, SIGN
}
