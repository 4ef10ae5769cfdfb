package ru.fenvavo.mpos.service.hardware.error;

/**
 * getFinalDescription treats only SERVER specially; the other groups use reader descriptions.
 */
public enum ErrorGroup {
    UNKNOWN,
    AUTHORIZATION,
    READER,
    SERVER,
    HOST
}
