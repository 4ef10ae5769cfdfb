package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * Outcome of a printing as the client gets it: the printer's error or data, and what was
 * printed.
 */
public class PrinterResult<ErrorData extends PrinterErrorData, Data extends PrinterBaseData> extends Result<ErrorData, Data> {

    private final PrintingType printingType;

    public PrinterResult(ResultType resultType, ErrorData errorData, Data data, PrintingType printingType) {
        super(resultType, errorData != null ? errorData.getDescription() : null,
                data != null ? data.getResultCode() : null, errorData, data);
        this.printingType = printingType;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
