package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * The external printer of type STUB: a fiscal printer without hardware. It lays every document
 * out, numbers the fiscal ones and writes them to the log, answering as a printer that printed.
 */
public class FiscalPrinterModuleStub extends TextFiscalPrinterModule {

    public FiscalPrinterModuleStub() {
    }

    @Override
    protected boolean printLines(PrintingType printingType, List<String> lines) {
        Logger.d("Stub printer, %s:\n%s", printingType, FiscalPrinterModuleDefault.join(lines));
        return true;
    }

    @Override
    protected boolean isFiscal() {
        return true;
    }
}
