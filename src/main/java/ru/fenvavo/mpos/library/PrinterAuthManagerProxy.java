/*
 * Wraps a PrinterManager and splits its calls into two groups. Adding a printer, every print and
 * the fiscal module check go through runIfAuthorized, which reads the service dispatcher's
 * authorization and then either calls the wrapped manager or reports notAuthorized to the given
 * handler. Selecting a printer, the saved printer and font settings, and completing a receipt are
 * passed on under the lock with no authorization check.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

/**
 * Guards the printer manager like TransactionManagerProxy guards the transactions: every call
 * holds the client lock, and a print needs an authorized session (else notAuthorized).
 */
public class PrinterAuthManagerProxy implements PrinterManager {

    /**
     * The real manager; each call here is passed to it on the caller's thread.
     */
    private final PrinterManager printerManager;
    /**
     * Used in this class only as the monitor, shared with any other code that synchronizes on the
     * same client instance.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;
    /**
     * Source of the authorization status read by runIfAuthorized.
     */
    private final ServiceDispatcher serviceDispatcher;

    public PrinterAuthManagerProxy(PrinterManager printerManager, M4BankMposClientInterface m4BankMposClientInterface,
                                   ServiceDispatcher serviceDispatcher) {
        this.printerManager = printerManager;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.serviceDispatcher = serviceDispatcher;
    }

    /**
     * Adding a printer is gated in the same way as a print.
     */
    @Override
    public void addNewPrinter(PrintingCallbackHandler callbackHandler, PrinterSeries printerSeries) {
        Logger.i("addNewPrinter");
        runIfAuthorized(() -> printerManager.addNewPrinter(callbackHandler, printerSeries), callbackHandler);
    }

    /**
     * No authorization check here, unlike the print calls.
     */
    @Override
    public void selectPrinter(String printerName) {
        Logger.i("selectPrinter");
        synchronized (m4BankMposClientInterface) {
            printerManager.selectPrinter(printerName);
        }
    }

    @Override
    public String isSavedPrinterName() {
        synchronized (m4BankMposClientInterface) {
            return printerManager.isSavedPrinterName();
        }
    }

    @Override
    public void clearSavedPrinterName() {
        synchronized (m4BankMposClientInterface) {
            printerManager.clearSavedPrinterName();
        }
    }

    @Override
    public void saveFontName(String fontName) {
        synchronized (m4BankMposClientInterface) {
            printerManager.saveFontName(fontName);
        }
    }

    @Override
    public void printFirstSlipTransactionCheck(PrintingCallbackHandler callbackHandler, ExternalSlipData slipData, SlipType slipType) {
        Logger.i("printFirstSlipTransactionCheck");
        runIfAuthorized(() -> printerManager.printFirstSlipTransactionCheck(callbackHandler, slipData, slipType), callbackHandler);
    }

    @Override
    public void printCheck(PrintingCallbackHandler callbackHandler, ExternalData data, PrintingType printingType) {
        Logger.i("printCheck");
        runIfAuthorized(() -> printerManager.printCheck(callbackHandler, data, printingType), callbackHandler);
    }

    @Override
    public void printReconciliationReportShort(PrintingCallbackHandler callbackHandler, ExternalReconciliationData data) {
        Logger.i("printReconciliationReportShort");
        runIfAuthorized(() -> printerManager.printReconciliationReportShort(callbackHandler, data), callbackHandler);
    }

    @Override
    public void printReconciliationReportFull(PrintingCallbackHandler callbackHandler, ExternalReconciliationData data) {
        Logger.i("printReconciliationReportFull");
        runIfAuthorized(() -> printerManager.printReconciliationReportFull(callbackHandler, data), callbackHandler);
    }

    @Override
    public void printReport(PrintingCallbackHandler callbackHandler, PrintingType printingType) {
        Logger.i("printReport");
        runIfAuthorized(() -> printerManager.printReport(callbackHandler, printingType), callbackHandler);
    }

    @Override
    public void checkFiscalModule(PrintingCallbackHandler callbackHandler) {
        Logger.i("checkFiscalModule");
        runIfAuthorized(() -> printerManager.checkFiscalModule(callbackHandler), callbackHandler);
    }

    @Override
    public void completePrintingCheck() {
        synchronized (m4BankMposClientInterface) {
            printerManager.completePrintingCheck();
        }
    }

    /**
     * The check and the action run under one hold of the lock, so no other call that locks the
     * client can start between them. Java monitors are reentrant, so a wrapped method that locks
     * the same object again does not block.
     */
    private void runIfAuthorized(Runnable action, PrintingCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                // The wrapped manager is not called. A null callbackHandler throws
                // NullPointerException here, and the lock is still released as the exception
                // leaves the block.
                callbackHandler.notAuthorized();
            } else {
                // Runs on the caller's thread; any exception from the wrapped manager propagates
                // to the caller.
                action.run();
            }
        }
    }
}
