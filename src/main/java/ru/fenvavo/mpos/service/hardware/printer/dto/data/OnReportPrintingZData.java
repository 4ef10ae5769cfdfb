/*
 * Holds the printing type and passes the device list and check details to the superclass.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.PrinterBaseData;

/**
 * A printed Z report (the shift closed).
 */
public class OnReportPrintingZData extends PrinterBaseData {

    private final PrintingType printingType;

    public OnReportPrintingZData(PrintingType printingType, List<String> deviceList, PrinterInformationCheck printerInformationCheck) {
        // The first superclass argument is always null here.
        super(null, deviceList, printerInformationCheck);
        this.printingType = printingType;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
