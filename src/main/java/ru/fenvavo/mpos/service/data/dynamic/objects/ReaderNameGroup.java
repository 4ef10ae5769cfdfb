package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Which reader names are saved together.
 */
public enum ReaderNameGroup {
    TYPE,
    SERIAL_NUMBER,
    BOTH
}
