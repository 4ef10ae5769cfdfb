/*
 * Callback for barcode scanning; errors reach the inherited onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;

/**
 * Receives the scanned barcode.
 */
public interface ScanBarcodeHandler extends ErrorCallback {

    /**
     * Success path, given the scan result.
     */
    void onCompleteBarcodeScanning(ScanBarcodeCommandResultData scanBarcodeCommandResultData);
}
