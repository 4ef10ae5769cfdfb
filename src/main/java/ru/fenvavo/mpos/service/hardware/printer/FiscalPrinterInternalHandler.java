package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;

/**
 * Receives each outcome of a printer module.
 */
public interface FiscalPrinterInternalHandler extends InternalHandler<FiscalPrinterOutputData> {
}
