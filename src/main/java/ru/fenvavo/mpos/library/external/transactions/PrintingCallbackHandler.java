package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.FiscalStatusData;

/**
 * Printing of receipts and reports.
 */
public interface PrintingCallbackHandler<T extends Result, P extends PrinterResult> extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    /**
     * The fiscal shift is over: a Z report must be printed first.
     */
    void onRequestedReportZ();

    void onCompletedPrinting(P result);

    void onStatusFiscalModule(FiscalStatusData fiscalStatusData);

    void onPrinterForRegistrationGettingCompleted();

    void onNoBoundedPrinterFound();

    /**
     * Answered through selectPrinter.
     */
    void onPrinterToUseSelectionRequested(List<String> printers);
}
