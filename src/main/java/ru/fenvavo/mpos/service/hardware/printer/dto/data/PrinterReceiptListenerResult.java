/*
 * Names the printer event a printing result reports, covering printer discovery, printing
 * outcomes, Z reports and fiscal module presence.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Which printer event a printing result reports.
 */
public enum PrinterReceiptListenerResult {
    ADD_PRINTER,
    EMPTY_PRINTERS,
    VIEW_LIST_OF_PRINTERS,
    COMPLETE_PRINTING,
    ERROR_PRINTING,
    REPORT_Z,
    REPORT_ALREADY_CLOSED,
    SERVER_COMPLETE_PRINTING,
    EXIST_FISCAL_MODULE,
    NOT_EXIST_FISCAL_MODULE
}
