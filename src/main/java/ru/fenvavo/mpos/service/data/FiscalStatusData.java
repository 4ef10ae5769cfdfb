/*
 * Printer result data plus the fiscal module's availability flag and its tax systems, both fixed
 * at construction. The first three constructor arguments go unchanged to PrinterBaseData.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * State of the fiscal module: whether it is there and the taxation systems it is registered for.
 */
public class FiscalStatusData extends PrinterBaseData {
    private final boolean fiscalModuleAvailable;
    private final List<TaxSystem> taxSystemsList;

    public FiscalStatusData(String resultCode, List<String> deviceList, PrinterInformationCheck printerInformationCheck,
                            boolean fiscalModuleAvailable, List<TaxSystem> taxSystemsList) {
        super(resultCode, deviceList, printerInformationCheck);
        this.fiscalModuleAvailable = fiscalModuleAvailable;
        // The list is stored as given, not copied, so later changes the caller makes to it show
        // here. It may also be null.
        this.taxSystemsList = taxSystemsList;
    }

    public boolean isFiscalModuleAvailable() {
        return fiscalModuleAvailable;
    }

    public List<TaxSystem> getTaxSystemsList() {
        return taxSystemsList;
    }
}
