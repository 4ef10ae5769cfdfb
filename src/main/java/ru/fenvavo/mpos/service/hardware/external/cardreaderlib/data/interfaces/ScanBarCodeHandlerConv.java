package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Outcome of scanning a bar code with the reader.
 */
public interface ScanBarCodeHandlerConv {
    void onSuccess(String barCode);

    void onError(String description);

    void unsupportedMethod();
}
