package ru.fenvavo.mpos.service.commons.data;

/**
 * Code of an error the service reports through a CommonResult.
 */
public enum ErrorEnum {
    UNKNOWN,
    CONNECTION,
    TIMEOUT,
    CANCELED,
    WRONG_DATA
}
