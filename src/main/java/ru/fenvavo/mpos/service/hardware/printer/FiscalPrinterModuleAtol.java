package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * An external Atol fiscal printer. The Atol driver is not part of this build, so no Atol printer
 * is ever found: binding answers that there are no printers and every job fails.
 */
public class FiscalPrinterModuleAtol extends TextFiscalPrinterModule {

    public FiscalPrinterModuleAtol(Context context) {
    }

    @Override
    protected boolean printLines(PrintingType printingType, List<String> lines) {
        Logger.w("No Atol printer is connected, %s not printed", printingType);
        return false;
    }

    @Override
    protected boolean isFiscal() {
        return true;
    }
}
