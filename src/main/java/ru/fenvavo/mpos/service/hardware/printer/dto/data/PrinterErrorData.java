package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.conversion.ErrorCodeConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;

/**
 * A printing error as the printer modules report it. It is also the service's printer error, with
 * the printer-layer code mapped to the service code of the same name.
 */
public class PrinterErrorData extends ru.fenvavo.mpos.service.data.PrinterErrorData {

    private final ErrorCode printerErrorCode;

    public PrinterErrorData(String description, ErrorCode errorCode, PrintingType printingType) {
        super(description, new ErrorCodeConverter().forward(errorCode), printingType);
        this.printerErrorCode = errorCode;
    }

    public ErrorCode getPrinterErrorCode() {
        return printerErrorCode;
    }
}
