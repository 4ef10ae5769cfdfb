/*
 * Turns each printer call into a step of the shared command queue. Calls that start a flow run
 * commonInit, store their inputs in the process data holder, queue one command, and run the entry
 * taken from the queue with the app's callback and a handler. selectPrinter and
 * completePrintingCheck instead act on the flow in progress: they require the current callback
 * handler to be a PrintingCallbackHandler and run ghost commands built directly rather than
 * queued. The saved printer name and font calls go straight to the service dispatcher.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingReportCommand;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.FiscalModuleHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.PrintCheckHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInternalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

/**
 * Each print is one queued command run at once with a PrintCheckHandlerImpl. The data and the
 * printing type are put into the process data holder first, where the command reads them.
 */
public class PrinterManagerImpl extends AbstractManager implements PrinterManager {

    /**
     * Number given to the first copy of a slip.
     */
    private static final int FIRST_SLIP_NUMBER = 1;

    public PrinterManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker,
                              ServiceDispatcher serviceDispatcher, CommandQueue commandQueue,
                              ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    /**
     * The printer series is stored before the add-printer command is queued and run, and the
     * result is reported through a PrintCheckHandlerImpl, just as a print's would be.
     */
    @Override
    public void addNewPrinter(PrintingCallbackHandler callbackHandler, PrinterSeries printerSeries) {
        commonInit();
        processDataHolder.setPrinterSeriesModel(printerSeries);
        commandQueue.addCommands(Commands.addNewPrinterCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, createHandler(callbackHandler));
    }

    @Override
    public void selectPrinter(String printerName) {
        // Stored before the lock and the handler check, so the name stays in the holder even when
        // the call is then rejected.
        processDataHolder.setSelectedPrinter(printerName);
        synchronized (m4BankMposClientInterface) {
            // With no flow in progress the handler is null and the call returns silently; with a
            // flow of another kind, the app is told through onWrongApiCalled.
            if (!(getCallbackHandler() instanceof PrintingCallbackHandler)) {
                if (getCallbackHandler() != null) {
                    getCallbackHandler().onWrongApiCalled();
                }
                return;
            }
            PrintingCallbackHandler callbackHandler = (PrintingCallbackHandler) getCallbackHandler();
            // The printer is set first; the single invoker thread then runs the interrupted print
            // again, now on that printer.
            executeGhostCommand(Commands.selectPrinterCommand(serviceDispatcher, processDataHolder), null);
            // When the last step taken from the queue was not a print, only the printer is set and
            // nothing is run again.
            CommandExtended lastPrint = findLastPrintCommand();
            if (lastPrint != null) {
                // The rerun reports through a fresh handler bound to the current callback.
                executeGhostCommand(lastPrint, createHandler(callbackHandler));
            }
        }
    }

    /**
     * The three settings calls bypass the queue and the lock and go straight to the service
     * dispatcher.
     */
    @Override
    public String isSavedPrinterName() {
        return serviceDispatcher.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        serviceDispatcher.clearSavedPrinterName();
    }

    @Override
    public void saveFontName(String fontName) {
        serviceDispatcher.saveFontName(fontName);
    }

    @Override
    public void printFirstSlipTransactionCheck(PrintingCallbackHandler callbackHandler, ExternalSlipData slipData, SlipType slipType) {
        // The slip is recorded as copy number 1 of the given slip type before print queues the
        // command, and the printing type is fixed to SLIP_REPORT whatever the slip type.
        processDataHolder.setFiscalPrinterInternalData(new FiscalPrinterInternalData(FIRST_SLIP_NUMBER, slipType));
        print(callbackHandler, slipData, PrintingType.SLIP_REPORT);
    }

    @Override
    public void printCheck(PrintingCallbackHandler callbackHandler, ExternalData data, PrintingType printingType) {
        print(callbackHandler, data, printingType);
    }

    @Override
    public void printReconciliationReportShort(PrintingCallbackHandler callbackHandler, ExternalReconciliationData data) {
        print(callbackHandler, data, PrintingType.RECONCILIATION_SHORT_REPORT);
    }

    @Override
    public void printReconciliationReportFull(PrintingCallbackHandler callbackHandler, ExternalReconciliationData data) {
        print(callbackHandler, data, PrintingType.RECONCILIATION_FULL_REPORT);
    }

    /**
     * Unlike print, no input data is stored; only the printing type is, and a separate report
     * command is queued.
     */
    @Override
    public void printReport(PrintingCallbackHandler callbackHandler, PrintingType printingType) {
        commonInit();
        processDataHolder.setPrintingType(printingType);
        PrintCheckHandlerImpl handler = createHandler(callbackHandler);
        commandQueue.addCommands(Commands.printReportCommand(serviceDispatcher, processDataHolder, handler));
        CommandExtended commandExtended = commandQueue.getNextCommand();
        // Runs with the handler carried by the entry taken from the queue, not with the handler
        // variable directly.
        executeCommand(commandExtended, callbackHandler, commandExtended.getHandler());
    }

    @Override
    public void checkFiscalModule(PrintingCallbackHandler callbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.isIncludedFiscalModuleCommand(serviceDispatcher));
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new FiscalModuleHandlerImpl(callbackHandler, processDataHolder, this));
    }

    @Override
    public void completePrintingCheck() {
        synchronized (m4BankMposClientInterface) {
            if (!(getCallbackHandler() instanceof PrintingCallbackHandler)) {
                // With no printing flow in progress, the call is only logged and no callback is
                // made.
                Logger.e("completePrintingCheck: no printing in progress");
                return;
            }
            PrintingCallbackHandler callbackHandler = (PrintingCallbackHandler) getCallbackHandler();
            // No handler is built into the command; the print handler is passed to
            // executeGhostCommand instead.
            executeGhostCommand(Commands.printCheckCompleteCommand(serviceDispatcher, processDataHolder, null),
                    createHandler(callbackHandler));
        }
    }

    /**
     * Shared by the receipt and reconciliation calls. commonInit runs before the holder is filled,
     * and the handler is created before the command so the command can be built with it.
     */
    private void print(PrintingCallbackHandler callbackHandler, ExternalData data, PrintingType printingType) {
        commonInit();
        processDataHolder.setPrinterInputData(data);
        processDataHolder.setPrintingType(printingType);
        PrintCheckHandlerImpl handler = createHandler(callbackHandler);
        commandQueue.addCommands(Commands.printCheckCommand(serviceDispatcher, processDataHolder, handler));
        CommandExtended commandExtended = commandQueue.getNextCommand();
        executeCommand(commandExtended, callbackHandler, commandExtended.getHandler());
    }

    /**
     * The print command taken last from the queue, or null when the last step was no print.
     */
    private CommandExtended findLastPrintCommand() {
        // An empty queue means there is no step to run again. Even with entries,
        // getLastExecutedCommand may throw IndexOutOfBoundsException, which is logged below and
        // gives null.
        if (commandQueue.length() < 1) {
            return null;
        }
        try {
            CommandExtended last = commandQueue.getLastExecutedCommand();
            // Only check and report print commands count; any other last step gives null.
            if (last.getCommand() instanceof PrintingCheckCommand || last.getCommand() instanceof PrintingReportCommand) {
                return last;
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.w("No command has been taken yet");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private PrintCheckHandlerImpl createHandler(PrintingCallbackHandler callbackHandler) {
        // Builds a new handler on each call, bound to the given callback, the process data holder
        // and this manager.
        return new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this);
    }
}
