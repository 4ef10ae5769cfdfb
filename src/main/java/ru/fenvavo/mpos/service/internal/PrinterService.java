/*
 * Declares the fiscal printer operations: adding the printer and saving its name and font,
 * printing fiscal, repeated, correction and slip receipts, X, Z and reconciliation reports and
 * templates, checking the fiscal module, confirming a printed receipt to the server, and cash box
 * introductions and payouts. Results come back through handlers rather than return values;
 * isSavedPrinterName is the only call that returns something. updatePrinterModule switches the
 * printer implementation that the other calls go to.
 */
package ru.fenvavo.mpos.service.internal;

import android.content.Context;

import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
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
 * Receipts, slips and reports on the fiscal printer the terminal uses, and the cash box
 * introductions and payouts.
 */
public interface PrinterService {

    /**
     * Adds a printer of the given series; the outcome arrives through the receipt handler, the
     * same way as a print.
     */
    void addPrinter(PrintReceiptTransactionHandler handler, PrinterSeries printerSeries);

    /**
     * Returns the saved printer name as a String, not a boolean.
     */
    String isSavedPrinterName();

    void clearSavedPrinterName();

    void saveFontName(String fontName);

    void setSelectedDevice(String deviceName);

    /**
     * Takes only the receipt type and the receipt set, with no new receipt data, unlike
     * printFiscalCheck.
     */
    void printLastFiscalCheck(PrintReceiptTransactionHandler handler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType);

    void printFiscalCheck(PrintReceiptTransactionHandler handler, InternalFiscalData internalFiscalData, ReceiptSet receiptSet);

    /**
     * Besides the repeat data, it takes the PrinterInformationCheck of the last receipt.
     */
    void printRepeatedCheck(PrintReceiptTransactionHandler handler, InternalRepeatData internalRepeatData,
                            PrinterInformationCheck lastCheck, ReceiptSet receiptSet);

    void printSlipCheck(PrintReceiptTransactionHandler handler, InternalSlipData internalSlipData, SlipSet slipSet);

    /**
     * The X report takes a SlipSet, while the Z report takes a ReceiptSet.
     */
    void printReportX(PrintReceiptTransactionHandler handler, SlipSet slipSet);

    void printReportZ(PrintReceiptTransactionHandler handler, ReceiptSet receiptSet);

    void printReconciliationShortReport(PrintReceiptTransactionHandler handler, InternalReconciliationData internalReconciliationData);

    void printReconciliationFullReport(PrintReceiptTransactionHandler handler, InternalReconciliationData internalReconciliationData);

    void printCorrectionCheck(PrintReceiptTransactionHandler handler, InternalCorrectionData internalCorrectionData, ReceiptSet receiptSet);

    void printReportCheck(PrintReceiptTransactionHandler handler);

    void printReportShift(PrintReceiptTransactionHandler handler);

    void printTemplate(PrintReceiptTransactionHandler handler, InternalTemplateData internalTemplateData);

    void checkFiscalModule(PrintReceiptTransactionHandler handler);

    /**
     * Unlike the print calls, it takes the DTO first and the handler second.
     */
    void completeTransactionPrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler handler);

    /**
     * Introduction and payout have their own handler types, but in the implementation they receive
     * the same PrinterReceiptResult.
     */
    void sendIntroduction(SendIntroductionHandler handler, InternalIntroductionData internalIntroductionData);

    void sendPayout(SendPayoutHandler handler, InternalPayoutData internalPayoutData);

    /**
     * Needs an Android Context and a flag for whether to use the hybrid printer type, so the new
     * implementation can be picked.
     */
    void updatePrinterModule(PrinterType printerType, Context context, boolean useHybridTypePrinter);
}
