/*
 * Maps the printer layer's error codes onto the service-level ErrorCode enum with the same
 * constant names. Null stays null, and a non-null input never throws.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.enums.ErrorCode;

public class ErrorCodeConverter {

    public ErrorCode forward(ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode errorCode) {
        // Null is passed through rather than mapped to UNKNOWN, so callers can tell an absent
        // error apart from an unknown one.
        if (errorCode == null) {
            return null;
        }
        switch (errorCode) {
            case UNKNOWN:
                return ErrorCode.UNKNOWN;
            case OUT_OF_PAPER:
                return ErrorCode.OUT_OF_PAPER;
            case SEND_FISCAL_REQUEST_ERROR:
                return ErrorCode.SEND_FISCAL_REQUEST_ERROR;
            case FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR:
                return ErrorCode.FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR;
            case STORAGE_RESOURCE_EXHAUSTED_235:
                return ErrorCode.STORAGE_RESOURCE_EXHAUSTED_235;
            case FISCAL_DOCUMENT_DOES_NOT_EXIST:
                return ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST;
            case FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST:
                return ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST;
            case FISCAL_DRIVE_CONNECTION_ERROR:
                return ErrorCode.FISCAL_DRIVE_CONNECTION_ERROR;
            case FISCAL_DOCUMENT_NOT_FORMED:
                return ErrorCode.FISCAL_DOCUMENT_NOT_FORMED;
            // Any printer constant outside these nine cases becomes UNKNOWN instead of causing an
            // exception.
            default:
                return ErrorCode.UNKNOWN;
        }
    }
}
