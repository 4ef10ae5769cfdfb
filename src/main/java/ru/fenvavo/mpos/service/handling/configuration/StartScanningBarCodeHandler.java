package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Told that scanning a bar code with the reader may start.
 */
public interface StartScanningBarCodeHandler extends Handler<BaseResult> {
}
