package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * What the host answered to an online verification.
 */
public enum HostAnswerResultConv {
    COMPLETE,
    DECLINE,
    UNAVAILABLE
}
