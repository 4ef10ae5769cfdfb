/*
 * Reports fiscal module status to the printing callback. It reuses the receipt handler's
 * constructor and callback field, but replaces its receipt routing with a single status
 * notification.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.PrinterManager;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;

public class FiscalModuleHandlerImpl extends PrintCheckHandlerImpl {

    public FiscalModuleHandlerImpl(PrintingCallbackHandler callbackHandler,
                                   ProcessDataHolder processDataHolder, PrinterManager printerManager) {
        super(callbackHandler, processDataHolder, printerManager);
    }

    @Override
    public void handle(PrinterReceiptResult result) {
        // The cast assumes a fiscal status payload, and a payload of another type throws here.
        FiscalStatusData data = (FiscalStatusData) result.getData();
        // A missing payload is replaced by a status object with null fields and a false flag, so
        // the callback always receives a non-null status.
        FiscalStatusData fiscalStatus = data == null ? new FiscalStatusData(null, null, null, false, null) : data;
        this.callbackHandler.onStatusFiscalModule(fiscalStatus);
    }
}
