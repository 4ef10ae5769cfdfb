// Stand-in for the Shtrih-M Bluetooth fiscal printer wrapper (test.librarywrapper): no printer is
// ever reached, so connecting and printing report their failure to the callback receiver.
package test.librarywrapper;

import android.content.Context;

import test.librarywrapper.data.ShtrihPrintType;
import test.librarywrapper.data.ShtrihPrinterInputData;
import test.librarywrapper.handler.ShtrihCallbackReceiver;

/**
 * Imitates the printer wrapper without reaching any printer: addPrinter, connectDevice and all
 * four print methods only report failure to the receiver given to setCallbackReceiver, and stay
 * silent until one is set.
 */
public class ShtrihModule {

    private static final String NO_PRINTER = "no Shtrih-M printer in the stand-in";

    private ShtrihCallbackReceiver callbackReceiver;
    private String savedPrinterName;

    public ShtrihModule(Context context) {
    }

    public void setCallbackReceiver(ShtrihCallbackReceiver callbackReceiver) {
        this.callbackReceiver = callbackReceiver;
    }

    public void addPrinter() {
        if (callbackReceiver != null) {
            callbackReceiver.onConnectionFailed(NO_PRINTER);
        }
    }

    public String isSavedPrinterName() {
        return savedPrinterName;
    }

    public void clearSavedPrinterName() {
        savedPrinterName = null;
    }

    public void setSelectedDevice(String printerName) {
        savedPrinterName = printerName;
    }

    public void connectDevice() {
        if (callbackReceiver != null) {
            callbackReceiver.onConnectionFailed(savedPrinterName == null ? "no printer selected" : NO_PRINTER);
        }
    }

    public void printFiscalCheck(ShtrihPrinterInputData inputData) {
        notConnected(ShtrihPrintType.FISCAL_CHECK);
    }

    public void printRepeatedCheck(ShtrihPrinterInputData inputData) {
        notConnected(ShtrihPrintType.REPEATED_CHECK);
    }

    public void printReportX() {
        notConnected(ShtrihPrintType.REPORT_X);
    }

    public void printReportZ() {
        notConnected(ShtrihPrintType.REPORT_Z);
    }

    private void notConnected(ShtrihPrintType printType) {
        if (callbackReceiver != null) {
            callbackReceiver.onErrorPrinting(printType, NO_PRINTER);
        }
    }
}
