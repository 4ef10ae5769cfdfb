package ru.fenvavo.mpos.service.hardware.printer.dto.data.enums;

/**
 * Why the printer failed a printing step, as the printer modules report it.
 */
public enum ErrorCode {
    UNKNOWN,
    OUT_OF_PAPER,
    SEND_FISCAL_REQUEST_ERROR,
    FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR,
    STORAGE_RESOURCE_EXHAUSTED_235,
    FISCAL_DOCUMENT_DOES_NOT_EXIST,
    FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST,
    FISCAL_DRIVE_CONNECTION_ERROR,
    FISCAL_DOCUMENT_NOT_FORMED
}
