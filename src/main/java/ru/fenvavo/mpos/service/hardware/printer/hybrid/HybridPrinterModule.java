/*
 * Wraps two optional printer modules behind one FiscalPrinterModule and picks the target for each
 * call by job kind. Two private selectors decide: fiscal() prefers the external printer and text()
 * prefers the native one, and each falls back to the other when its preferred field is null. Both
 * fields are final, so a selector gives the same answer every time it is called within a method.
 * When both are null, most calls answer the handler at once through noPrinter with a WITH_ERROR
 * result tagged with that job's printing type, while the saved-printer and font calls do nothing
 * or return null.
 */
package ru.fenvavo.mpos.service.hardware.printer.hybrid;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * The device's own printer paired with an external one. Fiscal jobs (receipts, shift reports,
 * cash box operations, the fiscal module) go to the external printer and, when there is none, to
 * the native one; slips, bank reports and templates go to the native printer and, when there is
 * none, to the external one. Binding and choosing a printer concern the external printer. A job
 * that has no printer at all is answered with an error.
 */
public class HybridPrinterModule<N extends FiscalPrinterModule, E extends FiscalPrinterModule> implements FiscalPrinterModule {

    /**
     * The type parameters keep each printer's concrete module type, so getNativePrinter and
     * getExternalPrinter return it without a cast; either field may be null.
     */
    private final N nativePrinter;
    private final E externalPrinter;

    public HybridPrinterModule(N nativePrinter, E externalPrinter) {
        this.nativePrinter = nativePrinter;
        this.externalPrinter = externalPrinter;
    }

    public N getNativePrinter() {
        return nativePrinter;
    }

    public E getExternalPrinter() {
        return externalPrinter;
    }

    /**
     * Order matters: swapping the two operands would send receipts and shift reports to the native
     * printer even when an external one is present.
     */
    private FiscalPrinterModule fiscal() {
        return externalPrinter != null ? externalPrinter : nativePrinter;
    }

    /**
     * Returns null only when both printers are null, the same condition under which fiscal()
     * returns null, so the two selectors never disagree about whether any printer exists.
     */
    private FiscalPrinterModule text() {
        return nativePrinter != null ? nativePrinter : externalPrinter;
    }

    /**
     * Answers a job that has no printer so that its handler still gets a result. The result has
     * WITH_ERROR status, a "No printer" error with ErrorCode.UNKNOWN, ERROR_PRINTING as the
     * receipt result and null as the third value, all tagged with the caller's printing type so
     * the handler can tell which job failed. onResult is called directly on the caller's thread,
     * before this method returns.
     */
    private static void noPrinter(FiscalPrinterInternalHandler handler, PrintingType printingType) {
        handler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData("No printer", ErrorCode.UNKNOWN, printingType), null,
                PrinterReceiptListenerResult.ERROR_PRINTING, printingType));
    }

    /**
     * Same external-then-native order as fiscal(), written out; with neither printer the error
     * carries PrintingType.UNKNOWN.
     */
    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        if (externalPrinter != null) {
            externalPrinter.addPrinter(handler, printerSeries);
        } else if (nativePrinter != null) {
            nativePrinter.addPrinter(handler, printerSeries);
        } else {
            noPrinter(handler, PrintingType.UNKNOWN);
        }
    }

    /**
     * Only the external printer's saved name is reported; with no external printer this returns
     * null even if the native printer exists.
     */
    @Override
    public String isSavedPrinterName() {
        return externalPrinter != null ? externalPrinter.isSavedPrinterName() : null;
    }

    /**
     * Silently does nothing when there is no external printer; the native module is never told.
     */
    @Override
    public void clearSavedPrinterName() {
        if (externalPrinter != null) {
            externalPrinter.clearSavedPrinterName();
        }
    }

    /**
     * The chosen name goes to the external module only; without one, the selection is dropped with
     * no error.
     */
    @Override
    public void setSelectedDevice(String printerName) {
        if (externalPrinter != null) {
            externalPrinter.setSelectedDevice(printerName);
        }
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData internalFiscalData, ReceiptSet plainFormat) {
        // fiscal() is called twice, but both calls read final fields and so pick the same printer.
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.FISCAL_TRANSACTION);
        } else {
            fiscal().printFiscalCheck(handler, internalFiscalData, plainFormat);
        }
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData internalRepeatData,
                                   PrinterInformationCheck lastCheck, ReceiptSet plainFormat) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.REPEAT_TRANSACTION);
        } else {
            fiscal().printRepeatedCheck(handler, internalRepeatData, lastCheck, plainFormat);
        }
    }

    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler handler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.REPEAT_LAST_FISCAL);
        } else {
            fiscal().printLastFiscalCheck(handler, receiptSet, fiscalReceiptType);
        }
    }

    /**
     * Example: with both printers present, a slip goes to the native module, while a receipt from
     * printFiscalCheck goes to the external one.
     */
    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData internalSlipData, SlipSet plainFormat) {
        if (text() == null) {
            noPrinter(handler, PrintingType.SLIP_REPORT);
        } else {
            text().printSlipCheck(handler, internalSlipData, plainFormat);
        }
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler, InternalCorrectionData internalCorrectionData, ReceiptSet plainFormat) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.CORRECTION_CHECK);
        } else {
            fiscal().printCorrectionCheck(handler, internalCorrectionData, plainFormat);
        }
    }

    /**
     * Routed with text(), unlike the Z, X and shift reports, which use fiscal().
     */
    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {
        if (text() == null) {
            noPrinter(handler, PrintingType.REPORT_CHECK);
        } else {
            text().printReportCheck(handler);
        }
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet plainFormat) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.Z_REPORT);
        } else {
            fiscal().printReportZ(handler, plainFormat);
        }
    }

    /**
     * Although it takes a SlipSet, the X report follows fiscal(), not text().
     */
    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet plainFormat) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.X_REPORT);
        } else {
            fiscal().printReportX(handler, plainFormat);
        }
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.SHIFT_REPORT);
        } else {
            fiscal().printReportShift(handler);
        }
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler, InternalReconciliationData internalReconciliationData) {
        if (text() == null) {
            noPrinter(handler, PrintingType.RECONCILIATION_FULL_REPORT);
        } else {
            text().printReconciliationFullReport(handler, internalReconciliationData);
        }
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler, InternalReconciliationData internalReconciliationData) {
        if (text() == null) {
            noPrinter(handler, PrintingType.RECONCILIATION_SHORT_REPORT);
        } else {
            text().printReconciliationShortReport(handler, internalReconciliationData);
        }
    }

    @Override
    public void printTemplate(FiscalPrinterInternalHandler handler, InternalTemplateData internalTemplateData) {
        if (text() == null) {
            noPrinter(handler, PrintingType.TEMPLATE_PRINT);
        } else {
            text().printTemplate(handler, internalTemplateData);
        }
    }

    /**
     * With no printer, this defers to the interface's default method instead of noPrinter, so its
     * outcome is whatever that default does.
     */
    @Override
    public void checkFiscalModule(FiscalPrinterInternalHandler handler) {
        if (fiscal() == null) {
            FiscalPrinterModule.super.checkFiscalModule(handler);
        } else {
            fiscal().checkFiscalModule(handler);
        }
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData internalIntroductionData) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.INTRODUCTION);
        } else {
            fiscal().sendIntroduction(handler, internalIntroductionData);
        }
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData internalPayoutData) {
        if (fiscal() == null) {
            noPrinter(handler, PrintingType.PAYOUT);
        } else {
            fiscal().sendPayOut(handler, internalPayoutData);
        }
    }

    /**
     * The only call sent to both printers, native first; a null printer is skipped, so with
     * neither printer it does nothing.
     */
    @Override
    public void saveFontName(String fontName) {
        if (nativePrinter != null) {
            nativePrinter.saveFontName(fontName);
        }
        if (externalPrinter != null) {
            externalPrinter.saveFontName(fontName);
        }
    }

    /**
     * Completion is a server request, made through whichever printer takes the fiscal jobs; with
     * no printer at all there is no printed receipt to report.
     */
    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> sessionInternalHandler) {
        // Read once into a local, then used for both the null test and the call.
        FiscalPrinterModule printer = fiscal();
        if (printer != null) {
            printer.completeTransactionPrinting(printingCheckDto, sessionInternalHandler);
        } else {
            sessionInternalHandler.onResult(new PrintingCheckOutputData(ResultType.WITH_ERROR, "No printer", null, null));
        }
    }
}
