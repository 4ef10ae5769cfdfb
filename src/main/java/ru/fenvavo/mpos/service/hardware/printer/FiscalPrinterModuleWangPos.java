package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * The built-in printer of a WangPos terminal, a text printer without a fiscal module. The device
 * library in this build carries no printer calls, so the laid-out text goes to the log.
 */
public class FiscalPrinterModuleWangPos extends TextFiscalPrinterModule {

    public FiscalPrinterModuleWangPos(Context context) {
    }

    @Override
    protected boolean printLines(PrintingType printingType, List<String> lines) {
        Logger.d("WangPos printer, %s:\n%s", printingType, FiscalPrinterModuleDefault.join(lines));
        return true;
    }

    @Override
    protected boolean isFiscal() {
        return false;
    }
}
