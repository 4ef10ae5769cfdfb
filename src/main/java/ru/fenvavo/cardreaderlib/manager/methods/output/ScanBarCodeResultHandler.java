/*
 * A barcode scan ends in the scanned text, an error description, or unsupportedMethod.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface ScanBarCodeResultHandler {
    void onSuccess(String barCode);

    void onError(String description);

    void unsupportedMethod();
}
