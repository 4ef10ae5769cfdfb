package ru.fenvavo.mpos.service.hardware.printer;

/**
 * Which last fiscal receipt to print again: the last one formed (possibly not printed) or the last
 * one printed successfully.
 */
public enum FiscalReceiptType {
    LAST_FORMED_FISCAL_RECEIPT,
    LAST_SUCCESSFUL_FISCAL_RECEIPT
}
