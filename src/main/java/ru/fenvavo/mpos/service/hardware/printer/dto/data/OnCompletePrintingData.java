package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.PrinterBaseData;

/**
 * A finished print: what was printed, the printers known and the fiscal details of the check
 * (null for anything but fiscal and repeated checks).
 */
public class OnCompletePrintingData extends PrinterBaseData {

    private final PrintingType printingType;

    public OnCompletePrintingData(PrintingType printingType, List<String> deviceList, PrinterInformationCheck printerInformationCheck) {
        super(null, deviceList, printerInformationCheck);
        this.printingType = printingType;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
