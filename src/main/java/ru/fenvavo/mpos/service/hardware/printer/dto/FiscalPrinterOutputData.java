/*
 * Carries one printer-module result as five values fixed at construction: the outcome, an error,
 * the data, the printer event and the printing type. Instances are immutable, and callers read
 * them only through the getters.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * One outcome of a printer module: success with data or an error, the printer event it reports
 * and what was being printed.
 */
public class FiscalPrinterOutputData {

    private final ResultType resultType;
    private final PrinterErrorData errorData;
    private final PrinterBaseData data;
    /**
     * Names the printer event, such as a completed print or a Z report, that this result reports.
     */
    private final PrinterReceiptListenerResult printerReceiptListenerResult;
    /**
     * Records what was being printed when this result arose.
     */
    private final PrintingType printingType;

    /**
     * Every value, null included, is stored exactly as passed in, with no checks between the
     * result type and the presence of error data or data.
     */
    public FiscalPrinterOutputData(ResultType resultType, PrinterErrorData errorData, PrinterBaseData data,
                                   PrinterReceiptListenerResult printerReceiptListenerResult, PrintingType printingType) {
        this.resultType = resultType;
        this.errorData = errorData;
        this.data = data;
        this.printerReceiptListenerResult = printerReceiptListenerResult;
        this.printingType = printingType;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public PrinterErrorData getErrorData() {
        return errorData;
    }

    public PrinterBaseData getData() {
        return data;
    }

    public PrinterReceiptListenerResult getPrinterReceiptListenerResult() {
        return printerReceiptListenerResult;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
