/*
 * Routes printer receipt results to the printing callback. A successful result is dispatched on
 * its listener result: some values trigger device-list callbacks, some report completion, and a
 * fiscal transaction print is finished through the printer manager. A failed result updates the
 * process data's repeat-from-cache flag and then reports the error. The process data holder is
 * shared: this class writes the repeat flag and printer information to it and reads printing
 * details back from it.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.PrinterManager;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.SlipData;
import ru.fenvavo.mpos.service.data.SlipErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public class PrintCheckHandlerImpl
        extends BaseHandler<PrintingCallbackHandler<Result, PrinterResult<? extends PrinterErrorData,
                ? extends PrinterBaseData>>>
        implements PrintReceiptTransactionHandler {
    /**
     * Shared with the rest of the flow; this class writes the repeat flag and printer information
     * to it and reads the slip and printing details from it.
     */
    private final ProcessDataHolder processDataHolder;
    private final PrinterManager printerManager;

    public PrintCheckHandlerImpl(
            PrintingCallbackHandler<Result, PrinterResult<? extends PrinterErrorData,
                    ? extends PrinterBaseData>> callbackHandler,
            ProcessDataHolder processDataHolder, PrinterManager printerManager) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.printerManager = printerManager;
    }

    @Override
    public void handle(PrinterReceiptResult result) {
        // The printing type and listener result are read once and passed down, so both branches
        // use the same values.
        ResultType resultType = result.getResultType();
        PrintingType printingType = result.getPrintingType();
        PrinterReceiptListenerResult printerReceiptListenerResult = result.getPrinterReceiptListenerResult();
        if (resultType == ResultType.SUCCESSFUL) {
            // On success the data is cast to PrinterBaseData; on failure the error data is cast to
            // PrinterErrorData.
            successfulStrategy(resultType, printingType, ((PrinterBaseData) result.getData()), printerReceiptListenerResult);
        } else {
            errorStrategy(resultType, ((PrinterErrorData) result.getErrorData()), printingType);
        }
    }

    private void successfulStrategy(ResultType resultType, PrintingType printingType, PrinterBaseData data, PrinterReceiptListenerResult printerReceiptListenerResult) {
        // The listener result must be non-null, or the switch throws. Values not listed here
        // produce no callback.
        switch (printerReceiptListenerResult) {
            case ADD_PRINTER:
                this.callbackHandler.onPrinterForRegistrationGettingCompleted();
                break;
            case EMPTY_PRINTERS:
                this.callbackHandler.onNoBoundedPrinterFound();
                break;
            case VIEW_LIST_OF_PRINTERS:
                this.callbackHandler.onPrinterToUseSelectionRequested(data.getDeviceList());
                break;
            case REPORT_Z:
                this.callbackHandler.onRequestedReportZ();
                break;
            case COMPLETE_PRINTING:
                completePrinting(resultType, data, printingType);
                break;
            // No statements and no break, so an already-closed report falls through and is
            // reported exactly like a printing error.
            case REPORT_ALREADY_CLOSED:

            case ERROR_PRINTING:
                this.callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType, null,
                        data, printingType));
                break;
            // Last case, so no break is needed. It takes the printing type and printer information
            // from the process data holder, not from the result, and keeps the result's code and
            // device list.
            case SERVER_COMPLETE_PRINTING:
                this.callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType, null,
                        new PrinterBaseData(data.getResultCode(), data.getDeviceList(),
                                processDataHolder.getPrinterInformationCheck()), processDataHolder.getPrintingType()));
        }
    }


    private void completePrinting(ResultType resultType, PrinterBaseData data, PrintingType printingType) {
        // A fiscal print sends no callback here; it stores the printer information and hands
        // control to the printer manager.
        switch (printingType) {
            case FISCAL_TRANSACTION:
                // Cleared on a successful fiscal print, so a later print does not repeat from the
                // cache.
                processDataHolder.setRepeatPrintOperationFromCache(false);
                processDataHolder.setPrinterInformationCheck(data.getPrinterInformationCheck());
                // Runs after both holder updates, so the manager sees the new printer information.
                printerManager.completePrintingCheck();
                break;
            case SLIP_REPORT:
                // The slip result's code is the result type's string, and the slip number and type
                // come from the fiscal printer's internal data in the holder.
                this.callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType, null,
                        new SlipData(resultType.toString(), data.getDeviceList(),
                                data.getPrinterInformationCheck(), processDataHolder.getFiscalPrinterInternalData().getSlipNumber(),
                                processDataHolder.getFiscalPrinterInternalData().getSlipType()), printingType));
                break;
            default:
                // Any other printing type passes the printer data through unchanged.
                this.callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType, null,
                        data, printingType));

        }
    }

    private void errorStrategy(ResultType resultType, PrinterErrorData data, PrintingType printingType) {
        // Runs before the callback, so the repeat flag is already set when the caller is notified.
        configureProcessDataHolder(data);
        if (printingType == PrintingType.SLIP_REPORT) {
            // Slip errors are rewrapped as SlipErrorData with the same description and code; every
            // other type passes the printer error through.
            this.callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType,
                    new SlipErrorData(data.getDescription(), data.getErrorCode()), null, printingType));
        } else {
            this.callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType, data, null, printingType));
        }
    }

    private void configureProcessDataHolder(PrinterErrorData printerErrorData) {
        // Only the two listed fiscal errors set the repeat-from-cache flag to true; every other
        // code clears it.
        switch (printerErrorData.getErrorCode()) {
            case FISCAL_DRIVE_CONNECTION_ERROR:
            case FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR:
                processDataHolder.setRepeatPrintOperationFromCache(true);
                break;
            default:
                processDataHolder.setRepeatPrintOperationFromCache(false);
        }
    }
}
