/*
 * Drives a Shtrih-M fiscal printer through the ShtrihModule wrapper using a connect-then-print
 * sequence. Each supported print request wraps the caller's handler in a fresh
 * PrinterCallbackReceiverStrihMmpl, which is given this module, and installs it. The request then
 * stores the pending job in strihMHolderData and calls connectDevice. The print command itself is
 * issued only from onConnected, which dispatches on the stored job. Slip, correction, shift and
 * reconciliation printing, cash in and out, and font saving do nothing. Reporting a finished print
 * to the server goes through a network request, not the device.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.shtrih.util.StaticContext;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderShtrih;
import ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm.InternalGoodsDataConverterShtrihM;
import ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm.InternalOperationTypeConverterShtrihM;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.shtrihm.StrihMHolderData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

import test.librarywrapper.ShtrihModule;
import test.librarywrapper.data.ShtrihPrinterInputData;

public class FiscalPrinterModuleShtrihM implements FiscalPrinterModule {

    /**
     * One wrapper instance, created in the constructor and reused for every request; the callback
     * receiver installed most recently gets its events.
     */
    private ShtrihModule fiscalPrinterController;
    /**
     * Holds only the latest pending job; a second request before onConnected runs replaces the
     * first.
     */
    private StrihMHolderData strihMHolderData;

    public FiscalPrinterModuleShtrihM(Context context) {

        BluetoothAdapter.getDefaultAdapter();

        fiscalPrinterController = new ShtrihModule(context);

        // The library keeps a static Context, so the application context is used rather than a
        // possibly short-lived activity context.
        StaticContext.setContext(context.getApplicationContext());
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, PrinterSeries printerSeries) {
        // printerSeries is not used. The receiver is installed before addPrinter so the outcome of
        // adding reaches this handler.
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(fiscalPrinterInternalHandler, this));
        fiscalPrinterController.addPrinter();
    }

    @Override
    public String isSavedPrinterName() {
        return fiscalPrinterController.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinterName();
    }

    @Override
    public void setSelectedDevice(String printerName) {
        // A failure is only logged; the caller gets no error back.
        try {
            fiscalPrinterController.setSelectedDevice(printerName);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalFiscalData internalFiscalData, ReceiptSet plainFormat) {
        // The receiver must be in place before connectDevice, because the connection outcome and
        // print result come through it.
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(fiscalPrinterInternalHandler, this));
        // The operation type and goods list are converted to Shtrih-M forms; the cash flag is
        // passed through and the last two inputs are left null.
        ShtrihPrinterInputData shtrihPrinterInputData = FiscalPrinterInputDataBuilderShtrih.build(
                new InternalOperationTypeConverterShtrihM().convert(internalFiscalData.getPrinterTransactionType()),
                new InternalGoodsDataConverterShtrihM().convert(internalFiscalData.getProductsAndTransactionData().getGoodsList()),
                internalFiscalData.isCash(), null, null);
        strihMHolderData = new StrihMHolderData(shtrihPrinterInputData, PrintingType.FISCAL_TRANSACTION);
        // Only connects; the check is printed later, when onConnected reads strihMHolderData.
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalRepeatData internalRepeatData, PrinterInformationCheck lastCheck, ReceiptSet plainFormat) {
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(fiscalPrinterInternalHandler, this));
        // A repeat is rebuilt from the stub data and is always marked as cash, whatever the
        // original payment was.
        ShtrihPrinterInputData shtrihPrinterInputData = FiscalPrinterInputDataBuilderShtrih.build(
                new InternalOperationTypeConverterShtrihM().convert(internalRepeatData.getStubData().getTransactionType()),
                new InternalGoodsDataConverterShtrihM().convert(internalRepeatData.getStubData().getProductsAndTransactionData().getGoodsList()),
                true, null, null);
        strihMHolderData = new StrihMHolderData(shtrihPrinterInputData, PrintingType.REPEAT_TRANSACTION);
        fiscalPrinterController.connectDevice();
    }

    /**
     * None of the ignored operations calls the handler, so a caller waiting for a result from them
     * gets none.
     */
    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalSlipData internalSlipData, SlipSet plainFormat) {
        // ignore
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalCorrectionData internalCorrectionData, ReceiptSet plainFormat) {
        // ignore
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        // ignore
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, ReceiptSet plainFormat) {
        // With a null handler, the receiver from the previous request stays installed and gets
        // this Z report's events.
        if (fiscalPrinterInternalHandler != null) {
            fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(fiscalPrinterInternalHandler, this));
        }
        // Reports need no input data; the stored job carries only its type.
        strihMHolderData = new StrihMHolderData(PrintingType.Z_REPORT);
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, SlipSet plainFormat) {
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(fiscalPrinterInternalHandler, this));
        strihMHolderData = new StrihMHolderData(PrintingType.X_REPORT);
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        //ignore
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalReconciliationData internalReconciliationData) {
        // ignore
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalReconciliationData internalReconciliationData) {
        //ignore
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalIntroductionData internalIntroductionData) {
        // ignore
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, InternalPayoutData internalPayoutData) {
        //ignore
    }

    @Override
    public void saveFontName(String fontName) {
        //ignore
    }

    /**
     * Does nothing for a null job, a null or UNKNOWN type, or any type without a case below. The
     * job is not cleared after dispatch, so another onConnected without a new request dispatches
     * it again.
     */
    protected void onConnected() {
        if (strihMHolderData != null && strihMHolderData.getPrintingType() != null && strihMHolderData.getPrintingType() != PrintingType.UNKNOWN) {
            switch (strihMHolderData.getPrintingType()) {
                case FISCAL_TRANSACTION: {
                    fiscalPrinterController.printFiscalCheck(strihMHolderData.getFiscalPrinterInputData());
                    break;
                }
                case REPEAT_TRANSACTION: {
                    fiscalPrinterController.printRepeatedCheck(strihMHolderData.getFiscalPrinterInputData());
                    break;
                }
                case X_REPORT: {
                    fiscalPrinterController.printReportX();
                    break;
                }
                case Z_REPORT: {
                    fiscalPrinterController.printReportZ();
                    break;
                }
            }
        }
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> sessionInternalHandler) {
        // Posts the DTO through the shared Retrofit manager and parses the reply as
        // PrintingCheckResponse. The result goes to a receiver built around
        // sessionInternalHandler, and the printer is not involved.
        RetrofitNetworkManager.getInstance().executePostRequest(new PrintingCheckRequest(printingCheckDto), PrintingCheckResponse.class,
                new PrintingCheckRequestNetworkCallbackReceiver(sessionInternalHandler));
    }
}
