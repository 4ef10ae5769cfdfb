/*
 * Runs the fiscal module check for a receipt printing handler. execute passes the handler to the
 * dispatcher's checkFiscalModule. canBeExecuted accepts any printing callback, so each handler
 * type extending PrintingCallbackHandler qualifies, such as the cash, e-commerce and reversal
 * ones.
 */
package ru.fenvavo.mpos.library.command.impl.printer;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

/**
 * Asks the printer service whether a fiscal module is plugged in.
 */
public class IncludedFiscalModuleCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public IncludedFiscalModuleCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // No data is prepared here; the dispatcher delivers the check result to the handler.
        serviceDispatcher.checkFiscalModule(handler);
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
