/*
 * Forwards the printer the app selected, taken from the shared ProcessDataHolder, to the
 * dispatcher as the current printer; execute ignores its handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Sets the printer the app chose (selectPrinter) as the one to print on.
 */
public class SelectPrinterCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SelectPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        serviceDispatcher.setSelectedPrinter(processDataHolder.getSelectedPrinter());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Requires a PrintingCallbackHandler and a stored printer, so the command stays unrunnable
        // until a printer is chosen.
        return callbackHandler instanceof PrintingCallbackHandler && processDataHolder.getSelectedPrinter() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
