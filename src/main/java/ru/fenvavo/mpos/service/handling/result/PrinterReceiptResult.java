/*
 * Bundles a printing step's outcome for the receipt handler. The base result's message and details
 * come from the printer's own error and data, not from separate arguments.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * A step of printing: the printer's data or error, what the printer reported and what was
 * printed.
 */
public class PrinterReceiptResult extends BaseResult<PrinterErrorData, PrinterBaseData> {

    private final PrinterReceiptListenerResult printerReceiptListenerResult;
    private final PrintingType printingType;

    public PrinterReceiptResult(ResultType resultType, PrinterErrorData errorData, PrinterBaseData data,
                                PrinterReceiptListenerResult printerReceiptListenerResult, PrintingType printingType) {
        // The message is the error's description and the details are the data's result code, and
        // each is null when its source is absent. For example, no error data and data with result
        // code C give message null and details C.
        super(resultType, errorData != null ? errorData.getDescription() : null,
                data != null ? data.getResultCode() : null, errorData, data);
        // Both values are stored as given and may be null.
        this.printerReceiptListenerResult = printerReceiptListenerResult;
        this.printingType = printingType;
    }

    public PrinterReceiptListenerResult getPrinterReceiptListenerResult() {
        return printerReceiptListenerResult;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
