package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * State of the last saved transaction.
 */
public enum Status {
    IN_PROCESS,
    SUCCESS,
    FAIL
}
