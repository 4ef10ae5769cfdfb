package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * The model line of an external printer that is being bound.
 */
public enum PrinterSeries {
    ATOL,
    SHTRIH_M,
    UNKNOWN
}
