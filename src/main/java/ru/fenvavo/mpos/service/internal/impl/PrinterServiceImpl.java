/*
 * Forwards every printer request to the current FiscalPrinterModule, wrapping the caller's handler
 * so that each module output becomes one PrinterReceiptResult with the same result type, error
 * data, data, listener result and printing type. The module reference is the only mutable state:
 * updatePrinterModule replaces it through the factory. Later calls go to the new module, while
 * handlers already given to the old one stay with it. completeTransactionPrinting alone uses the
 * DynamicDataHolder and the SessionExpiringController, for the session credentials and the session
 * wrapping.
 */
package ru.fenvavo.mpos.service.internal.impl;

import android.content.Context;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModuleFactoryMethod;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.internal.PrinterService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * Facade over the fiscal printer module the factory picked. Each printer outcome is handed to the
 * caller as one PrinterReceiptResult; the module can be swapped when another printer is chosen.
 */
public class PrinterServiceImpl implements PrinterService {

    /**
     * Not final because updatePrinterModule replaces it; every print call reads it at call time.
     */
    private FiscalPrinterModule fiscalPrinterModule;
    /**
     * Read only for the current login and session when completing transaction printing.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Given only to the completion call's handler wrapper; the print calls do not report to it.
     */
    private final SessionExpiringController sessionExpiringController;

    public PrinterServiceImpl(FiscalPrinterModule fiscalPrinterModule, DynamicDataHolder dynamicDataHolder,
                              SessionExpiringController sessionExpiringController) {
        this.fiscalPrinterModule = fiscalPrinterModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    /**
     * Builds a new anonymous adapter per call, so each request holds its own caller handler.
     */
    private static FiscalPrinterInternalHandler wrap(final PrintReceiptTransactionHandler handler) {
        return new FiscalPrinterInternalHandler() {
            @Override
            public void onResult(FiscalPrinterOutputData outputData) {
                // Copies the five output fields unchanged into the result; the handler is called
                // once for each onResult the module makes.
                handler.handle(new PrinterReceiptResult(outputData.getResultType(), outputData.getErrorData(),
                        outputData.getData(), outputData.getPrinterReceiptListenerResult(), outputData.getPrintingType()));
            }
        };
    }

    @Override
    public void addPrinter(PrintReceiptTransactionHandler handler, PrinterSeries printerSeries) {
        // Adding a printer answers through the same wrapped handler as printing.
        fiscalPrinterModule.addPrinter(wrap(handler), printerSeries);
    }

    @Override
    public String isSavedPrinterName() {
        // Returns the module's saved name as is; after updatePrinterModule, this asks the new
        // module.
        return fiscalPrinterModule.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterModule.clearSavedPrinterName();
    }

    @Override
    public void saveFontName(String fontName) {
        fiscalPrinterModule.saveFontName(fontName);
    }

    @Override
    public void setSelectedDevice(String deviceName) {
        fiscalPrinterModule.setSelectedDevice(deviceName);
    }

    @Override
    public void printLastFiscalCheck(PrintReceiptTransactionHandler handler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType) {
        // Passes the receipt set and receipt type through unchanged.
        fiscalPrinterModule.printLastFiscalCheck(wrap(handler), receiptSet, fiscalReceiptType);
    }

    @Override
    public void printFiscalCheck(PrintReceiptTransactionHandler handler, InternalFiscalData internalFiscalData, ReceiptSet receiptSet) {
        // The fiscal data and receipt set reach the module unchanged, and the wrapped handler
        // receives the printer's outcome.
        fiscalPrinterModule.printFiscalCheck(wrap(handler), internalFiscalData, receiptSet);
    }

    @Override
    public void printRepeatedCheck(PrintReceiptTransactionHandler handler, InternalRepeatData internalRepeatData,
                                   PrinterInformationCheck lastCheck, ReceiptSet receiptSet) {
        // lastCheck goes to the module unchanged, alongside the repeat data.
        fiscalPrinterModule.printRepeatedCheck(wrap(handler), internalRepeatData, lastCheck, receiptSet);
    }

    @Override
    public void printSlipCheck(PrintReceiptTransactionHandler handler, InternalSlipData internalSlipData, SlipSet slipSet) {
        // Slip receipts take a SlipSet, unlike fiscal receipts.
        fiscalPrinterModule.printSlipCheck(wrap(handler), internalSlipData, slipSet);
    }

    @Override
    public void printReportX(PrintReceiptTransactionHandler handler, SlipSet slipSet) {
        // The X report is driven by a SlipSet, and the Z report below by a ReceiptSet.
        fiscalPrinterModule.printReportX(wrap(handler), slipSet);
    }

    @Override
    public void printReportZ(PrintReceiptTransactionHandler handler, ReceiptSet receiptSet) {
        fiscalPrinterModule.printReportZ(wrap(handler), receiptSet);
    }

    @Override
    public void printReconciliationShortReport(PrintReceiptTransactionHandler handler, InternalReconciliationData internalReconciliationData) {
        // Short and full reconciliation reports take the same data type and differ only in the
        // module method called.
        fiscalPrinterModule.printReconciliationShortReport(wrap(handler), internalReconciliationData);
    }

    @Override
    public void printReconciliationFullReport(PrintReceiptTransactionHandler handler, InternalReconciliationData internalReconciliationData) {
        fiscalPrinterModule.printReconciliationFullReport(wrap(handler), internalReconciliationData);
    }

    @Override
    public void printCorrectionCheck(PrintReceiptTransactionHandler handler, InternalCorrectionData internalCorrectionData, ReceiptSet receiptSet) {
        // Correction receipts take a ReceiptSet, like fiscal ones.
        fiscalPrinterModule.printCorrectionCheck(wrap(handler), internalCorrectionData, receiptSet);
    }

    @Override
    public void printReportCheck(PrintReceiptTransactionHandler handler) {
        // Report check, shift report and fiscal module check take nothing but the handler.
        fiscalPrinterModule.printReportCheck(wrap(handler));
    }

    @Override
    public void printReportShift(PrintReceiptTransactionHandler handler) {
        fiscalPrinterModule.printReportShift(wrap(handler));
    }

    @Override
    public void printTemplate(PrintReceiptTransactionHandler handler, InternalTemplateData internalTemplateData) {
        fiscalPrinterModule.printTemplate(wrap(handler), internalTemplateData);
    }

    @Override
    public void checkFiscalModule(PrintReceiptTransactionHandler handler) {
        fiscalPrinterModule.checkFiscalModule(wrap(handler));
    }

    /**
     * Tells the server the receipt was printed; its answer is a server-side completion of printing.
     */
    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler handler) {
        // The caller's DTO is changed in place: login and session are overwritten from the current
        // session before the request is sent.
        printingCheckDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        printingCheckDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        // The only call here wrapped with the session controller. The result has no error data, a
        // PrinterBaseData carrying just the result code, SERVER_COMPLETE_PRINTING as the listener
        // result and UNKNOWN as the printing type.
        fiscalPrinterModule.completeTransactionPrinting(printingCheckDto, SessionProlongationInternalHandlerProxy.wrap(
                outputData -> handler.handle(new PrinterReceiptResult(outputData.getResultType(), null,
                        new PrinterBaseData(outputData.getResultCode(), null, null),
                        PrinterReceiptListenerResult.SERVER_COMPLETE_PRINTING, PrintingType.UNKNOWN)),
                sessionExpiringController));
    }

    @Override
    public void sendIntroduction(SendIntroductionHandler handler, InternalIntroductionData internalIntroductionData) {
        // Uses the same five-field mapping as wrap, written out because the introduction handler
        // is a different type.
        fiscalPrinterModule.sendIntroduction(outputData -> handler.handle(new PrinterReceiptResult(outputData.getResultType(),
                outputData.getErrorData(), outputData.getData(), outputData.getPrinterReceiptListenerResult(),
                outputData.getPrintingType())), internalIntroductionData);
    }

    @Override
    public void sendPayout(SendPayoutHandler handler, InternalPayoutData internalPayoutData) {
        // Same mapping for payouts; the module method is spelled sendPayOut.
        fiscalPrinterModule.sendPayOut(outputData -> handler.handle(new PrinterReceiptResult(outputData.getResultType(),
                outputData.getErrorData(), outputData.getData(), outputData.getPrinterReceiptListenerResult(),
                outputData.getPrintingType())), internalPayoutData);
    }

    /**
     * Replaces the module by the one the factory picks for the chosen printer.
     */
    @Override
    public void updatePrinterModule(PrinterType printerType, Context context, boolean useHybridTypePrinter) {
        // The factory gets the printer type, Context and hybrid flag. The new module replaces the
        // old one for all later calls made through this service.
        fiscalPrinterModule = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(printerType, context, useHybridTypePrinter);
    }
}
