package ru.fenvavo.mpos.service.data;

/**
 * Base of the data a result carries on success.
 */
public class BaseData {
}
