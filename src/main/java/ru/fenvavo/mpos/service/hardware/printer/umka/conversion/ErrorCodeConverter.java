/*
 * Maps the cash register's result code to the printer service's error code, so a failed document
 * answer reaches callers as one of the service's own errors.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaErrors;

/**
 * The printer error for a result code of the cash register; a null or unlisted code is UNKNOWN.
 */
public class ErrorCodeConverter implements Converter<UmkaErrors, ErrorCode> {

    @Override
    public ErrorCode convert(UmkaErrors umkaErrors) {
        // A missing result code is reported like an unrecognised one.
        if (umkaErrors == null) {
            return ErrorCode.UNKNOWN;
        }
        // Success and Unknown have no case here, so they fall to the default and give UNKNOWN as
        // well.
        switch (umkaErrors) {
            case FiscalDriveConnection:
                return ErrorCode.FISCAL_DRIVE_CONNECTION_ERROR;
            case FiscalDocumentDoesNotExist:
                return ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST;
            case FiscalDocumentNumberDoesNotExist:
                return ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST;
            case FiscalRequestError:
                return ErrorCode.SEND_FISCAL_REQUEST_ERROR;
            case StorageResourceExhausted:
                // The source code is 235, and the target name carries the same number.
                return ErrorCode.STORAGE_RESOURCE_EXHAUSTED_235;
            default:
                return ErrorCode.UNKNOWN;
        }
    }
}
