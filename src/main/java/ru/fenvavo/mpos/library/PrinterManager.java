package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

/**
 * Receipt and report printing. Each print reports through the given PrintingCallbackHandler; a
 * printer choice asked for by onPrinterToUseSelectionRequested is answered with selectPrinter.
 */
public interface PrinterManager {

    void addNewPrinter(PrintingCallbackHandler callbackHandler, PrinterSeries printerSeries);

    /**
     * Answers onPrinterToUseSelectionRequested: the printer is set and the interrupted print runs
     * again on it.
     */
    void selectPrinter(String printerName);

    /**
     * Name of the saved printer, null when none is saved.
     */
    String isSavedPrinterName();

    void clearSavedPrinterName();

    void saveFontName(String fontName);

    /**
     * Prints the first copy of a card slip.
     */
    void printFirstSlipTransactionCheck(PrintingCallbackHandler callbackHandler, ExternalSlipData slipData, SlipType slipType);

    /**
     * Prints a receipt of the given kind from the given data (fiscal, correction, repeat,
     * template...).
     */
    void printCheck(PrintingCallbackHandler callbackHandler, ExternalData data, PrintingType printingType);

    void printReconciliationReportShort(PrintingCallbackHandler callbackHandler, ExternalReconciliationData data);

    void printReconciliationReportFull(PrintingCallbackHandler callbackHandler, ExternalReconciliationData data);

    /**
     * Prints a report that needs no input data (X or Z report).
     */
    void printReport(PrintingCallbackHandler callbackHandler, PrintingType printingType);

    /**
     * Asks whether a fiscal module is plugged in; the answer comes through onStatusFiscalModule.
     */
    void checkFiscalModule(PrintingCallbackHandler callbackHandler);

    /**
     * Ends a fiscal receipt printed by the current flow.
     */
    void completePrintingCheck();
}
