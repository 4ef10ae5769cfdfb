/*
 * Receives printer and fiscal-module events for a report or receipt-copy print job started by
 * ReportPrinter, logs each event and reports back through that parent. When a Z-report is
 * requested, it asks the printer manager to print one and passes itself again as the handler, so
 * later events return here. A successful fiscal-transaction print has its receipt details copied
 * into a field, which getPrinterInformationCheck returns. Every completed printing, successful or
 * not, ends with the parent's complete call. Printer selection and registration events are
 * answered through the parent's client interface and its message display.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Callback обработчик печати отчета сверки
 */
class PrintingRepCallbackHandlerImpl implements PrintingCallbackHandler<Result, PrinterResult<PrinterErrorData, PrinterBaseData>>
{
    /**
     * Holds a copy of the receipt details from the last successful fiscal-transaction print. It
     * stays null until such a result arrives, and it is set to null when that result carries no
     * data.
     */
    private PrinterInformationCheck printerInformationCheck;
    private final ReportPrinter mParent;
    public PrintingRepCallbackHandlerImpl(ReportPrinter parent)
    {
        mParent = parent;
    }

    @Override
    public void onRequestedReportZ()
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl onRequestedReportZ");
        // Passes this same handler, so the Z-report's own completion comes back to
        // onCompletedPrinting and from there to the parent's complete.
        mParent.getClientInterface().getPrinterManager().printReport(this, PrintingType.Z_REPORT);
    }

    @Override
    public void onCompletedPrinting(PrinterResult<PrinterErrorData, PrinterBaseData> result)
    {
        if (result.getResultType() == ResultType.SUCCESSFUL)
        {
            // Only fiscal-transaction prints have their receipt details kept. Other successful
            // print types, such as reports, leave the stored check unchanged.
            if (result.getPrintingType() == PrintingType.FISCAL_TRANSACTION)
            {
                QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl " +
                        String.format("FPD = %s", result.getData() == null ? "null" : result.getData().getPrinterInformationCheck().getPd()));
                // Stores a rebuilt copy rather than the result's own object. A null data payload
                // stores null.
                printerInformationCheck = buildPrinterInformationCheck(result.getData() == null ? null : result.getData().getPrinterInformationCheck());
            }
        }
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl " +
                String.format("onCompletedPrinting = %s resultType: %s", result.getPrintingType(), result.getResultType()));
        // Runs for every printing outcome, failed ones included, so the parent finishes the report
        // flow whatever the result type.
        mParent.complete();
    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData fiscalStatusData)
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl " +
                String.format("onStatusFiscalModule, available: %s, taxSystems: %s", fiscalStatusData.isFiscalModuleAvailable(), fiscalStatusData.getTaxSystemsList()));
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted()
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl onPrinterForRegistrationGettingCompleted");
        mParent.showMessage("Saved printer - " + mParent.getClientInterface().getPrinterManager().isSavedPrinterName());
    }

    @Override
    public void onNoBoundedPrinterFound()
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl onNoBoundedPrinterFound");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List printerList)
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl printerList = " + printerList);
        // Always picks the first offered printer by its string form, without asking the user.
        mParent.getClientInterface().getPrinterManager().selectPrinter(printerList.get(0).toString());
    }

    @Override
    public void onCompleted(Result result)
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl onCompleted = " + result.getResultType().toString());
    }

    @Override
    public void notAuthorized()
    {
    }

    @Override
    public void onWrongApiCalled()
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl onWrongApiCalled");
    }

    @Override
    public void onRepeat(int attempts)
    {
        QuaralixLogger.writeLogMessage("PrintingRepCallbackHandlerImpl onRepeat");
    }

    /**
     * Возврат информации об отпечатанном чеке
     * @return PrinterInformationCheck
     */
    public PrinterInformationCheck getPrinterInformationCheck()
    {
        return printerInformationCheck;
    }

    /**
     * Rebuilds the check field by field through its builder, copying check number, date and time,
     * document number, inn, pd and name. A null input gives null.
     */
    private PrinterInformationCheck buildPrinterInformationCheck(PrinterInformationCheck toCopy)
    {
        return toCopy == null ? null
                : new PrinterInformationCheck.Builder()
                .setCheckNumber(toCopy.getCheckNumber())
                .setDateAndTime(toCopy.getDateAndTime())
                .setDocNumber(toCopy.getDocNumber())
                .setInn(toCopy.getInn())
                .setPd(toCopy.getPd())
                .setName(toCopy.getName())
                .build();
    }
}
