/*
 * Chooses which report to print from the printing type in the shared ProcessDataHolder and calls
 * the matching dispatcher method with the receipt handler; like the other printing commands, it
 * requires a PrintingCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

/**
 * Prints the report chosen by the printing type of the data holder: X report, Z report, or else
 * the report of the current check.
 */
public class PrintingReportCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public PrintingReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // The type is read once per execute; a null type would make the enum switch throw
        // NullPointerException before any print call, and canBeExecuted does not check for it.
        switch (processDataHolder.getPrintingType()) {
            case X_REPORT:
                serviceDispatcher.printReportX(handler);
                break;
            case Z_REPORT:
                serviceDispatcher.printReportZ(handler);
                break;
            // Every type other than X_REPORT and Z_REPORT falls here; for example, any other
            // constant of the enum leads to printReportCheck.
            default:
                serviceDispatcher.printReportCheck(handler);
                break;
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof PrintingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
