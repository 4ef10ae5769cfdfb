/*
 * Translates each library callback into one FiscalPrinterOutputData on the stored handler, except
 * a connection, which is passed to the module. Print types from the library are mapped to the
 * app's printing types, and anything unmapped is reported as UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.Collections;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;

import test.librarywrapper.data.ShtrihPrintType;
import test.librarywrapper.handler.ShtrihCallbackReceiver;

/**
 * Turns the Shtrih-M printer's callbacks into printer results for one handler. A connection runs
 * the job the module recorded; a failed connection is reported as a fiscal drive connection
 * error, so the receipt may be printed again from the cache.
 */
public class PrinterCallbackReceiverStrihMmpl implements ShtrihCallbackReceiver {

    /**
     * One receiver serves one handler; every result it produces goes to the handler it was created
     * with.
     */
    private final FiscalPrinterInternalHandler handler;
    private final FiscalPrinterModuleShtrihM module;

    public PrinterCallbackReceiverStrihMmpl(FiscalPrinterInternalHandler handler, FiscalPrinterModuleShtrihM module) {
        this.handler = handler;
        this.module = module;
    }

    @Override
    public void onPrinterSelected(String printerName) {
        // A chosen printer is reported as a successful ADD_PRINTER result carrying its name as a
        // one-element list.
        handler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnCompletePrintingData(PrintingType.UNKNOWN, Collections.singletonList(printerName), null),
                PrinterReceiptListenerResult.ADD_PRINTER, PrintingType.UNKNOWN));
    }

    @Override
    public void onConnected() {
        // Nothing is sent to the handler here; any answer comes from the module.
        module.onConnected();
    }

    @Override
    public void onConnectionFailed(String description) {
        // The connection callback carries no print type, so the error is tagged UNKNOWN; its error
        // code differs from the generic code used for print errors below.
        handler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(description, ErrorCode.FISCAL_DRIVE_CONNECTION_ERROR, PrintingType.UNKNOWN), null,
                PrinterReceiptListenerResult.ERROR_PRINTING, PrintingType.UNKNOWN));
    }

    @Override
    public void onCompletePrinting(ShtrihPrintType printType) {
        PrintingType printingType = convert(printType);
        // The converted type fills both the completion data and the result, so for example
        // REPORT_Z reports a Z_REPORT completion.
        handler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new OnCompletePrintingData(printingType, null, null),
                PrinterReceiptListenerResult.COMPLETE_PRINTING, printingType));
    }

    @Override
    public void onErrorPrinting(ShtrihPrintType printType, String description) {
        PrintingType printingType = convert(printType);
        // Print errors keep the library's description but use the generic error code.
        handler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(description, ErrorCode.UNKNOWN, printingType), null,
                PrinterReceiptListenerResult.ERROR_PRINTING, printingType));
    }

    private static PrintingType convert(ShtrihPrintType printType) {
        // Null and any type not listed in the switch map to UNKNOWN instead of failing.
        if (printType == null) {
            return PrintingType.UNKNOWN;
        }
        switch (printType) {
            case FISCAL_CHECK:
                return PrintingType.FISCAL_TRANSACTION;
            case REPEATED_CHECK:
                return PrintingType.REPEAT_TRANSACTION;
            case REPORT_X:
                return PrintingType.X_REPORT;
            case REPORT_Z:
                return PrintingType.Z_REPORT;
            default:
                return PrintingType.UNKNOWN;
        }
    }
}
