package ru.fenvavo.mpos.service.data;

/**
 * Base of the data a result carries on failure.
 */
public class BaseErrorData {
}
