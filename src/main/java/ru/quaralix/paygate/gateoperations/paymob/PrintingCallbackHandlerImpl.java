/*
 * Receives printer callbacks for a PaymobWorker operation and chains a second slip before
 * signalling completion. A first instance has mComplete false and gets slip data through setCopy.
 * When its print finishes, it calls cancel on the client interface and prints that slip with a new
 * instance whose mComplete is true. The second instance calls the worker's complete() when its own
 * print finishes. Check details from a successful fiscal print are copied and kept for
 * getPrinterInformationCheck.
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
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;

public class PrintingCallbackHandlerImpl implements PrintingCallbackHandler<Result, PrinterResult<PrinterErrorData, PrinterBaseData>> {

    /**
     * Decides what onCompletedPrinting does next: false prints the copy slip, true finishes the
     * operation.
     */
    private boolean mComplete = false;

    /**
     * Slip printed after this handler's print completes; read only when mComplete is false.
     */
    ExternalSlipData mCopyData;
    private PrinterInformationCheck printerInformationCheck;

    private final PaymobWorker mParent;

    public PrintingCallbackHandlerImpl(PaymobWorker parent) {
        mParent = parent;
    }

    public void setComplete(boolean v) {
        mComplete = v;
    }

    public void setCopy(ExternalSlipData copyData) {
        mCopyData = copyData;
    }

    @Override
    public void onRequestedReportZ() {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl onRequestedReportZ");
        // This same instance receives the Z report's completion, so onCompletedPrinting then
        // completes or prints the copy, depending on mComplete.
        mParent.clientInterface.getPrinterManager().printReport(this, PrintingType.Z_REPORT);
    }

    @Override
    public void onCompletedPrinting(PrinterResult<PrinterErrorData, PrinterBaseData> result) {

        // Check details are kept only for a successful fiscal transaction print. Other prints
        // leave the earlier value in place.
        if (ResultType.SUCCESSFUL == result.getResultType()) {
            if (PrintingType.FISCAL_TRANSACTION == result.getPrintingType()) {
                QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl " + String.format("FPD = %s", result.getData() == null ? "null" : result.getData().getPrinterInformationCheck().getPd()));
                printerInformationCheck = buildPrinterInformationCheck(result.getData() == null ? null : result.getData().getPrinterInformationCheck());
            }
        }
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl unsuccess or non fiscal " + String.format("onCompletedPrinting = %s resultType: %s", result.getPrintingType(), result.getResultType()));

        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl " + (mComplete ? "NEED COMPLETE" : "PRINT COPY"));
        // Runs after every completed print, whatever its result, so a failed print still moves on
        // to completion or the copy.
        if (mComplete) {
            mParent.complete();
        }
        else {
            // Print the copy slip with a fresh handler that completes afterwards
            PrintingCallbackHandlerImpl callback = new PrintingCallbackHandlerImpl(mParent);
            // With mComplete true, the new handler calls complete() after its print instead of
            // printing again, so the chain stops there.
            callback.setComplete(true);
            callback.setCopy(null);
            ExternalSlipData copyData = this.mCopyData;
            mParent.clientInterface.cancel();
            mParent.clientInterface.getPrinterManager().printFirstSlipTransactionCheck(callback, copyData, SlipType.NORMAL);
        }

    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData fiscalStatusData) {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl " + String.format("onStatusFiscalModule, available: %s, taxSystems: %s", fiscalStatusData.isFiscalModuleAvailable(), fiscalStatusData.getTaxSystemsList()));
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl onPrinterForRegistrationGettingCompleted");
        mParent.showMessage("Saved printer - " + mParent.clientInterface.getPrinterManager().isSavedPrinterName());
    }

    @Override
    public void onNoBoundedPrinterFound() {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl onNoBoundedPrinterFound");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List printerList) {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl " + "printerList = " + printerList);
        // Always selects the first offered printer by its toString. With an empty list, get(0)
        // throws IndexOutOfBoundsException.
        mParent.clientInterface.getPrinterManager().selectPrinter(printerList.get(0).toString());
    }

    @Override
    public void onCompleted(Result result) {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl " + "onCompleted = " + result.getResultType().toString());
    }

    @Override
    public void notAuthorized() {

    }

    @Override
    public void onWrongApiCalled() {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl onWrongApiCalled");
    }

    @Override
    public void onRepeat(int remainingCountCallbacks) {
        QuaralixLogger.writeLogMessage("PrintingCallbackHandlerImpl onRepeat");
    }

    /**
     * Null until a successful fiscal print delivers check data. Each instance keeps its own value,
     * so the copy handler's value is separate from the first handler's.
     */
    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    /**
     * Rebuilds the check from six fields: check number, date and time, doc number, Inn, Pd and
     * name. Null input gives null.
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
