package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * The module used where no printer is set up: slips and bank reports are laid out and written to
 * the log (the cash register app prints them itself), and fiscal jobs are refused, since there is
 * no fiscal module.
 */
public class FiscalPrinterModuleDefault extends TextFiscalPrinterModule {

    public FiscalPrinterModuleDefault() {
    }

    @Override
    protected boolean printLines(PrintingType printingType, List<String> lines) {
        Logger.d("No printer, %s:\n%s", printingType, join(lines));
        return true;
    }

    @Override
    protected boolean isFiscal() {
        return false;
    }

    static String join(List<String> lines) {
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append(line).append('\n');
        }
        return builder.toString();
    }
}
