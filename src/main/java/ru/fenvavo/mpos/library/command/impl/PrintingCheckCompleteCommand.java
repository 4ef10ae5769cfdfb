/*
 * Pairs the printer's receipt information and the printing type from the shared ProcessDataHolder
 * into a PrintingCheckDto, and sends it to the dispatcher to finish the printing, reporting to the
 * given receipt handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;

/**
 * Completes a printed fiscal receipt with the receipt data the printer returned.
 */
public class PrintingCheckCompleteCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public PrintingCheckCompleteCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // Neither holder value is checked in canBeExecuted, so both are passed as stored, null
        // included; the only condition is a PrintingCallbackHandler.
        serviceDispatcher.completePrinting(new PrintingCheckDto(processDataHolder.getPrinterInformationCheck(), processDataHolder.getPrintingType()), handler);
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
