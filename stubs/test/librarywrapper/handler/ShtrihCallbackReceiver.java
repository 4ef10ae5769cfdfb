// Stand-in for the Shtrih-M printer wrapper's callbacks (test.librarywrapper.handler).
package test.librarywrapper.handler;

import test.librarywrapper.data.ShtrihPrintType;

public interface ShtrihCallbackReceiver {

    /** addPrinter found and saved a printer. */
    void onPrinterSelected(String printerName);

    /** connectDevice reached the printer: the job waiting for it can print. */
    void onConnected();

    /** addPrinter or connectDevice reached no printer. */
    void onConnectionFailed(String description);

    void onCompletePrinting(ShtrihPrintType printType);

    void onErrorPrinting(ShtrihPrintType printType, String description);
}
