/*
 * A printer error whose printing type is always SLIP_REPORT, so callers give only the message and
 * the error code.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * Why printing a slip failed.
 */
public class SlipErrorData extends PrinterErrorData {

    public SlipErrorData(String description, ErrorCode errorCode) {
        super(description, errorCode, PrintingType.SLIP_REPORT);
    }
}
