/*
 * Whether a PIN bypass is permitted; UNDEFINED when the rules leave it unset.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm;

public enum PinByPass {
    UNDEFINED, ALLOWED, BANNED
}
