/*
 * Passes the printer series stored in the shared ProcessDataHolder to the dispatcher's printer
 * search, together with the receipt handler that gets the result; it runs only for a
 * PrintingCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

/**
 * Looks for a printer of the series held by the data holder and saves it.
 */
public class AddNewPrinterCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public AddNewPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // The series is read when execute runs, not at construction, so the value set on the
        // holder just before the command runs is the one used; canBeExecuted does not check it for
        // null.
        serviceDispatcher.addPrinter(handler, processDataHolder.getPrinterSeriesModel());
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
