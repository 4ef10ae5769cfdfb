/*
 * Carries the details of a failed printing step as an immutable value: the constructor sets all
 * three fields once and the getters only read them. Nothing is checked, so any field may be null,
 * and SlipErrorData narrows it by fixing the printing type.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * Why a printing step failed: the printer's message, the error and what was being printed.
 */
public class PrinterErrorData extends BaseErrorData {
    private final String description;
    private final ErrorCode errorCode;
    private final PrintingType printingType;

    public PrinterErrorData(String description, ErrorCode errorCode, PrintingType printingType) {
        this.description = description;
        this.errorCode = errorCode;
        this.printingType = printingType;
    }

    public String getDescription() {
        return description;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
