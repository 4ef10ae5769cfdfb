/*
 * Payment systems a card can be attributed to, with UNKNOWN declared first.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum PaymentSystemConv {
    UNKNOWN,
    MIR,
    MASTERCARD,
    MAESTRO,
    VISA,
    CHUP,
    TCARD,
    AMEX,
    ELCARD,
    UNIONPAY,
    ALTYN_ASYR
}
