package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.result.ScanBarCodeResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Receives a bar code scanned by the reader.
 */
public interface ScanBarCodeHandler extends Handler<ScanBarCodeResult> {
}
