/*
 * Contract for a printer back end: choosing and remembering a printer, printing fiscal, repeated,
 * slip and correction receipts, printing Z, X, shift and reconciliation reports, sending cash box
 * operations, and reporting a printed receipt to the host. The print and report methods return
 * void and deliver their outcome through the FiscalPrinterInternalHandler passed with them. The
 * three default methods let a back end that lacks a feature answer at once with WITH_ERROR and a
 * null third argument, each naming the PrintingType of the request.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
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
 * A printer the terminal prints on: receipts, slips, reports and cash box operations. Every
 * outcome goes to the handler given with the job.
 */
public interface FiscalPrinterModule {

    void addPrinter(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, PrinterSeries printerSeries);

    String isSavedPrinterName();

    void clearSavedPrinterName();

    void setSelectedDevice(String printerName);

    /**
     * The layout types differ: fiscal, repeated and correction receipts and the Z report take a
     * ReceiptSet, while slips and the X report take a SlipSet.
     */
    void printFiscalCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalFiscalData internalFiscalData, ReceiptSet plainFormat);

    /**
     * The caller supplies lastCheck, so the previous receipt's information comes from outside;
     * this interface holds none of its own.
     */
    void printRepeatedCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalRepeatData internalRepeatData,
                            PrinterInformationCheck lastCheck, ReceiptSet plainFormat);

    void printSlipCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalSlipData internalSlipData, SlipSet plainFormat);

    void printCorrectionCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalCorrectionData internalCorrectionData, ReceiptSet plainFormat);

    /**
     * printReportCheck and printReportShift take only a handler, with no data or layout argument.
     */
    void printReportCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler);

    void printReportZ(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, ReceiptSet plainFormat);

    void printReportX(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, SlipSet plainFormat);

    void printReportShift(FiscalPrinterInternalHandler fiscalPrinterInternalHandler);

    void printReconciliationFullReport(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalReconciliationData internalReconciliationData);

    void printReconciliationShortReport(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalReconciliationData internalReconciliationData);

    void sendIntroduction(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalIntroductionData internalIntroductionData);

    void sendPayOut(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalPayoutData internalPayoutData);

    void saveFontName(String fontName);

    /**
     * Unlike the print methods, this one reports to a SessionInternalHandler of
     * PrintingCheckOutputData, the type that PrintingCheckRequestNetworkCallbackReceiver fills
     * from the host's reply.
     */
    void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> sessionInternalHandler);

    /**
     * A printer that keeps no fiscal receipts answers that it cannot print the last one again.
     */
    default void printLastFiscalCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType) {
        // Only LAST_SUCCESSFUL_FISCAL_RECEIPT maps to REPEAT_LAST_FISCAL. Any other value, null
        // included, maps to REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL, because the == test is
        // simply false.
        PrintingType printingType = fiscalReceiptType == FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT
                ? PrintingType.REPEAT_LAST_FISCAL : PrintingType.REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL;
        // The same PrintingType goes into both the error data and the output data, alongside
        // ERROR_PRINTING and FISCAL_DOCUMENT_DOES_NOT_EXIST.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData("The printer keeps no fiscal receipts", ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST, printingType),
                null, PrinterReceiptListenerResult.ERROR_PRINTING, printingType));
    }

    /**
     * A printer that prints no free-form text answers with an error.
     */
    default void printTemplate(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalTemplateData internalTemplateData) {
        // checkFiscalModule also uses the UNKNOWN error code, so the TEMPLATE_PRINT type and the
        // ERROR_PRINTING result are what set this failure apart.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData("The printer prints no templates", ErrorCode.UNKNOWN, PrintingType.TEMPLATE_PRINT),
                null, PrinterReceiptListenerResult.ERROR_PRINTING, PrintingType.TEMPLATE_PRINT));
    }

    /**
     * A printer without a fiscal module says so.
     */
    default void checkFiscalModule(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        // The error text is null here. NOT_EXIST_FISCAL_MODULE, used in place of ERROR_PRINTING,
        // is what tells the handler the module is missing; a printer that has a fiscal module
        // overrides this.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(null, ErrorCode.UNKNOWN, PrintingType.GET_STATUS),
                null, PrinterReceiptListenerResult.NOT_EXIST_FISCAL_MODULE, PrintingType.GET_STATUS));
    }
}
