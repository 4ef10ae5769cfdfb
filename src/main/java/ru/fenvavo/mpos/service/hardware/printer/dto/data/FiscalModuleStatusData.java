/*
 * Adds the printing type to the common fiscal status the superclass holds.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

/**
 * The fiscal module's state as a printer module reports it.
 */
public class FiscalModuleStatusData extends FiscalStatusData {

    private final PrintingType printingType;

    public FiscalModuleStatusData(PrintingType printingType, List<String> deviceList, PrinterInformationCheck printerInformationCheck,
                                  boolean fiscalModuleAvailable, List<TaxSystem> taxSystemsList) {
        // The first superclass argument is always null here, and the remaining values pass through
        // unchanged.
        super(null, deviceList, printerInformationCheck, fiscalModuleAvailable, taxSystemsList);
        this.printingType = printingType;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }
}
