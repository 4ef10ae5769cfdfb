package ru.fenvavo.mpos.service.data.dynamic.objects.result;

/**
 * Area a host result code belongs to, so a caller can react to a whole group at once.
 */
public enum ResultCodeGroup {
    SUCCESS,
    PAYMENT,
    ACTIVATION,
    AUTHORIZATION,
    SERVER,
    CONNECTION,
    UNKNOWN
}
