/*
 * Implements the printer module interface by turning each job into a list of text lines, passing
 * them to the subclass's printLines and answering the handler on the same thread with success or
 * an error. Fiscal jobs are gated on isFiscal. When allowed, they receive a running document
 * number, which is appended as an FD line and reported in the check details. A successful print
 * replaces the stored last lines and type under the object's lock, and the synchronized getters
 * read them under the same lock. Printer binding calls answer at once as if nothing were saved,
 * and transaction completion goes to the server instead of the printer.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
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
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

/**
 * A printer module that prints every job as lines of text and answers at once. Subclasses say
 * where the lines go and whether the printer keeps fiscal documents; a printer without a fiscal
 * module answers fiscal jobs with an error. The last printed lines are kept for a look back.
 */
public abstract class TextFiscalPrinterModule implements FiscalPrinterModule {

    /**
     * Starts empty and is swapped for an unmodifiable copy only after a print succeeds, so a
     * failed job leaves the previous document in place.
     */
    private List<String> lastPrintedLines = Collections.emptyList();
    /**
     * Written together with lastPrintedLines in one synchronized block, so the two always describe
     * the same job.
     */
    private PrintingType lastPrintingType = PrintingType.UNKNOWN;
    /**
     * Counts fiscal documents for this instance. It starts at 0, so the first fiscal document is
     * number 1, and it lives only in memory, restarting with a new module.
     */
    private int documentNumber;
    /**
     * Set by saveFontName and read back through getFontName; null until set.
     */
    private String fontName;

    /**
     * Prints the lines; false when the printer could not print them.
     */
    protected abstract boolean printLines(PrintingType printingType, List<String> lines);

    /**
     * Whether the printer forms fiscal documents (receipts, shift reports, cash box operations).
     */
    protected abstract boolean isFiscal();

    public synchronized List<String> getLastPrintedLines() {
        return lastPrintedLines;
    }

    public synchronized PrintingType getLastPrintingType() {
        return lastPrintingType;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Answers at once with an empty printer list and EMPTY_PRINTERS, whatever series is asked for.
     */
    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        // There is no external printer to bind.
        handler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new OnCompletePrintingData(PrintingType.UNKNOWN,
                Collections.<String>emptyList(), null), PrinterReceiptListenerResult.EMPTY_PRINTERS, PrintingType.UNKNOWN));
    }

    @Override
    public String isSavedPrinterName() {
        // Null means no printer name is saved.
        return null;
    }

    @Override
    public void clearSavedPrinterName() {
        // nothing is saved
    }

    @Override
    public void setSelectedDevice(String printerName) {
        // the printer is built in
    }

    @Override
    public void saveFontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData internalFiscalData, ReceiptSet plainFormat) {
        // The check name is the first goods name, or null when there are no products data, no
        // goods list or an empty list.
        printFiscal(handler, PrintingType.FISCAL_TRANSACTION, TextReceiptFormatter.fiscalLines(internalFiscalData),
                firstGoodsName(internalFiscalData.getProductsAndTransactionData() == null ? null
                        : internalFiscalData.getProductsAndTransactionData().getGoodsList()));
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData internalRepeatData,
                                   PrinterInformationCheck lastCheck, ReceiptSet plainFormat) {
        // The fiscal gate comes first, so a non-fiscal printer refuses before any repeat data is
        // read.
        if (!isFiscal()) {
            notFiscal(handler, PrintingType.REPEAT_TRANSACTION);
            return;
        }
        List<String> lines = new ArrayList<>();
        // One copy is the stub lines, then the FD and FPD of the last check when one is given,
        // then a COPY marker.
        if (internalRepeatData.getStubData() != null) {
            lines.addAll(internalRepeatData.getStubData().getLines());
        }
        if (lastCheck != null) {
            lines.add("FD: " + lastCheck.getDocNumber());
            lines.add("FPD: " + lastCheck.getPd());
        }
        lines.add("COPY");
        // A zero or negative repeat count still prints one copy. For example, two stub lines, a
        // last check and three repeats give 5 lines per copy and 15 in all, printed as one job.
        int copies = Math.max(1, internalRepeatData.getRepeatsNumber());
        List<String> all = new ArrayList<>();
        for (int i = 0; i < copies; i++) {
            all.addAll(lines);
        }
        // No new document number is taken: the given last check, or null, is what the answer
        // reports.
        print(handler, PrintingType.REPEAT_TRANSACTION, all, lastCheck);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData internalSlipData, SlipSet plainFormat) {
        // Slips print on fiscal and non-fiscal printers alike.
        print(handler, PrintingType.SLIP_REPORT, TextReceiptFormatter.slipLines(internalSlipData, 1), null);
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler, InternalCorrectionData internalCorrectionData, ReceiptSet plainFormat) {
        // Numbered like the other fiscal documents and named CORRECTION in the check details.
        printFiscal(handler, PrintingType.CORRECTION_CHECK, TextReceiptFormatter.correctionLines(internalCorrectionData), "CORRECTION");
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {
        // Not gated on isFiscal, unlike the Z and X reports.
        print(handler, PrintingType.REPORT_CHECK, Collections.singletonList("REPORT"), null);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet plainFormat) {
        if (!isFiscal()) {
            notFiscal(handler, PrintingType.Z_REPORT);
            return;
        }
        // Uses print rather than printFiscal, so the Z report takes no document number and gets no
        // FD line.
        print(handler, PrintingType.Z_REPORT, Collections.singletonList("Z REPORT: SHIFT CLOSED"), null);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet plainFormat) {
        if (!isFiscal()) {
            notFiscal(handler, PrintingType.X_REPORT);
            return;
        }
        print(handler, PrintingType.X_REPORT, Collections.singletonList("X REPORT"), null);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {
        print(handler, PrintingType.SHIFT_REPORT, Collections.singletonList("SHIFT REPORT"), null);
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler, InternalReconciliationData internalReconciliationData) {
        // The boolean chooses the full (true) or short (false) layout from the same formatter.
        print(handler, PrintingType.RECONCILIATION_FULL_REPORT, TextReceiptFormatter.reconciliationLines(internalReconciliationData, true), null);
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler, InternalReconciliationData internalReconciliationData) {
        print(handler, PrintingType.RECONCILIATION_SHORT_REPORT, TextReceiptFormatter.reconciliationLines(internalReconciliationData, false), null);
    }

    @Override
    public void printTemplate(FiscalPrinterInternalHandler handler, InternalTemplateData internalTemplateData) {
        // Template lines are printed exactly as given, with no layout applied.
        print(handler, PrintingType.TEMPLATE_PRINT, internalTemplateData.getLines(), null);
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData internalIntroductionData) {
        // A single line with the formatted amount, numbered as a fiscal document named
        // INTRODUCTION.
        printFiscal(handler, PrintingType.INTRODUCTION, Collections.singletonList("INTRODUCTION: "
                + TextReceiptFormatter.formatAmount(internalIntroductionData.getCurrencyAmount())), "INTRODUCTION");
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData internalPayoutData) {
        printFiscal(handler, PrintingType.PAYOUT, Collections.singletonList("PAYOUT: "
                + TextReceiptFormatter.formatAmount(internalPayoutData.getCurrencyAmount())), "PAYOUT");
    }

    @Override
    public void checkFiscalModule(FiscalPrinterInternalHandler handler) {
        if (isFiscal()) {
            // A fiscal printer reports a present module, with the flag true and no tax systems
            // listed.
            handler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                    new ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalModuleStatusData(PrintingType.GET_STATUS, null, null, true,
                            Collections.<ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem>emptyList()),
                    PrinterReceiptListenerResult.EXIST_FISCAL_MODULE, PrintingType.GET_STATUS));
        } else {
            // A non-fiscal printer leaves the answer to the interface's default method.
            FiscalPrinterModule.super.checkFiscalModule(handler);
        }
    }

    /**
     * Completion is a server request that does not involve the printer.
     */
    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> sessionInternalHandler) {
        // Runs through the network manager; the result reaches the session handler through the
        // callback receiver and never the printer handler.
        RetrofitNetworkManager.getInstance().executePostRequest(new PrintingCheckRequest(printingCheckDto), PrintingCheckResponse.class,
                new PrintingCheckRequestNetworkCallbackReceiver(sessionInternalHandler));
    }

    /**
     * A fiscal document gets the next document number; its check details name the first goods.
     */
    private void printFiscal(FiscalPrinterInternalHandler handler, PrintingType printingType, List<String> lines, String name) {
        if (!isFiscal()) {
            notFiscal(handler, printingType);
            return;
        }
        int number;
        // Incremented under the lock, so concurrent fiscal jobs get distinct numbers; a job whose
        // print then fails still uses up its number. For example, after two documents the third
        // gets 3 and ends with FD: 3.
        synchronized (this) {
            number = ++documentNumber;
        }
        // The list is copied because introduction and payout pass immutable singleton lists, and
        // adding the FD line to them directly would throw.
        List<String> fiscalLines = new ArrayList<>(lines);
        fiscalLines.add("FD: " + number);
        // Document and check numbers are both the counter value; the date is the moment the check
        // details are built.
        PrinterInformationCheck check = new PrinterInformationCheck.Builder()
                .setDocNumber(Integer.toString(number))
                .setCheckNumber(Integer.toString(number))
                .setName(name)
                .setDateAndTime(new Date())
                .build();
        print(handler, printingType, fiscalLines, check);
    }

    private void print(FiscalPrinterInternalHandler handler, PrintingType printingType, List<String> lines, PrinterInformationCheck check) {
        // printLines runs on the calling thread, so the handler is answered only after it returns.
        boolean printed = printLines(printingType, lines);
        if (printed) {
            synchronized (this) {
                // A copy is stored so that later changes to the caller's list cannot alter the
                // record.
                lastPrintedLines = Collections.unmodifiableList(new ArrayList<>(lines));
                lastPrintingType = printingType;
            }
        }
        // No description is passed from here, so a failure reports the default text.
        answer(handler, printingType, printed, null, check);
    }

    /**
     * Reports a finished print with the check details, or a failed one with the description
     * ("Printing failed" when there is none).
     */
    protected void answer(FiscalPrinterInternalHandler handler, PrintingType printingType, boolean printed,
                          String errorDescription, PrinterInformationCheck check) {
        // A null check is allowed and passed on as is.
        if (printed) {
            handler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new OnCompletePrintingData(printingType, null, check),
                    PrinterReceiptListenerResult.COMPLETE_PRINTING, printingType));
        } else {
            handler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                    new PrinterErrorData(errorDescription != null ? errorDescription : "Printing failed", ErrorCode.UNKNOWN, printingType), null,
                    PrinterReceiptListenerResult.ERROR_PRINTING, printingType));
        }
    }

    private void notFiscal(FiscalPrinterInternalHandler handler, PrintingType printingType) {
        // Uses the generic error code, tagged with the printing type of the refused job.
        handler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData("The printer has no fiscal module", ErrorCode.UNKNOWN, printingType), null,
                PrinterReceiptListenerResult.ERROR_PRINTING, printingType));
    }

    private static String firstGoodsName(List<GoodsData> goodsList) {
        // Returns the name of the first entry only; null for a null or empty list.
        return goodsList == null || goodsList.isEmpty() ? null : goodsList.get(0).getName();
    }
}
