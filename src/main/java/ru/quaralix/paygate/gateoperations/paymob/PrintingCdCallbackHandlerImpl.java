/*
 * Receives printer callbacks during a close-day flow for CloseDayCallbackHandlerImpl and reaches
 * the client interface through that parent. Each finished print, successful or not, ends with the
 * parent's complete(), and no follow-up slip is printed. Check details from a successful fiscal
 * print are copied for getPrinterInformationCheck. A requested Z report is printed with this same
 * instance, so its completion also leads to complete().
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

class PrintingCdCallbackHandlerImpl implements PrintingCallbackHandler<Result, PrinterResult<PrinterErrorData, PrinterBaseData>> {
    /**
     * Null until a successful fiscal transaction print delivers check data.
     */
    private PrinterInformationCheck printerInformationCheck;

    private final CloseDayCallbackHandlerImpl mParent;

    public PrintingCdCallbackHandlerImpl(CloseDayCallbackHandlerImpl parent) {
        mParent = parent;
    }

    @Override
    public void onRequestedReportZ() {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl onRequestedReportZ");
        // Passing this routes the Z report's completion into onCompletedPrinting below, which then
        // calls the parent's complete().
        mParent.getClientInterface().getPrinterManager().printReport(this, PrintingType.Z_REPORT);
    }

    @Override
    public void onCompletedPrinting(PrinterResult<PrinterErrorData, PrinterBaseData> result) {

        // Other results and print types leave the stored check untouched.
        if (ResultType.SUCCESSFUL == result.getResultType()) {
            if (PrintingType.FISCAL_TRANSACTION == result.getPrintingType()) {
                // The log reads Pd only when data is present and prints null otherwise.
                QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl " + String.format("FPD = %s", result.getData() == null ? "null" : result.getData().getPrinterInformationCheck().getPd()));
                printerInformationCheck = buildPrinterInformationCheck(result.getData() == null ? null : result.getData().getPrinterInformationCheck());
            }
        }
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl " + String.format("onCompletedPrinting = %s resultType: %s", result.getPrintingType(), result.getResultType()));
        // Called after every print, whatever its result type. The result itself is not passed to
        // the parent.
        mParent.complete();
    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData fiscalStatusData) {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl " + String.format("onStatusFiscalModule, available: %s, taxSystems: %s", fiscalStatusData.isFiscalModuleAvailable(), fiscalStatusData.getTaxSystemsList()));
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl onPrinterForRegistrationGettingCompleted");
        // Shows the printer manager's saved-printer answer through the parent's showMessage.
        mParent.showMessage("Saved printer - " + mParent.getClientInterface().getPrinterManager().isSavedPrinterName());
    }

    @Override
    public void onNoBoundedPrinterFound() {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl onNoBoundedPrinterFound");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List printerList) {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl " + "printerList = " + printerList);
        // Takes the first printer in the list by its toString. With an empty list, get(0) throws
        // IndexOutOfBoundsException.
        mParent.getClientInterface().getPrinterManager().selectPrinter(printerList.get(0).toString());
    }

    @Override
    public void onCompleted(Result result) {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl " + "onCompleted = " + result.getResultType().toString());
    }

    @Override
    public void notAuthorized() {

    }

    @Override
    public void onWrongApiCalled() {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl onWrongApiCalled");
    }

    @Override
    public void onRepeat(int remainingCountCallbacks) {
        QuaralixLogger.writeLogMessage("PrintingCdCallbackHandlerImpl onRepeat");
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    /**
     * Copies six fields into a new check through its Builder: check number, date and time, doc
     * number, Inn, Pd and name. Null stays null.
     */
    private PrinterInformationCheck buildPrinterInformationCheck(PrinterInformationCheck information){
        if(information == null){
            return null;
        }
        return new PrinterInformationCheck.Builder()
                .setCheckNumber(information.getCheckNumber())
                .setDateAndTime(information.getDateAndTime())
                .setDocNumber(information.getDocNumber())
                .setInn(information.getInn())
                .setPd(information.getPd())
                .setName(information.getName())
                .build();
    }

}
