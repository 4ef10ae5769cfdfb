package ru.fenvavo.mpos.service.commons.data;

/**
 * Where an error of a CommonResult comes from.
 */
public enum ErrorType {
    COMMON,
    HARDWARE,
    NETWORK
}
