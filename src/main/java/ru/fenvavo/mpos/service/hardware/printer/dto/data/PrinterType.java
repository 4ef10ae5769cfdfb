package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * The printer chosen for the terminal: the device's own printer or an external one.
 */
public enum PrinterType {
    NATIVE,
    ATOL,
    SHTRIH_M,
    STUB
}
