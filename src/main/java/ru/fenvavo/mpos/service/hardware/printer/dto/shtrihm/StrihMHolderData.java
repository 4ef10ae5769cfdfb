package ru.fenvavo.mpos.service.hardware.printer.dto.shtrihm;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

import test.librarywrapper.data.ShtrihPrinterInputData;

/**
 * The job the Shtrih-M module prints once the printer is connected: what to print and, for
 * receipts, the receipt.
 */
public class StrihMHolderData {

    private final ShtrihPrinterInputData fiscalPrinterInputData;
    private final PrintingType printingType;

    public StrihMHolderData(ShtrihPrinterInputData fiscalPrinterInputData, PrintingType printingType) {
        this.fiscalPrinterInputData = fiscalPrinterInputData;
        this.printingType = printingType;
    }

    public StrihMHolderData(PrintingType printingType) {
        this(null, printingType);
    }

    public ShtrihPrinterInputData getFiscalPrinterInputData() {
        return fiscalPrinterInputData;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
