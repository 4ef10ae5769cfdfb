package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

/**
 * The service's taxation system for one the cash register reports (both code the same bit).
 */
public class ExternalTaxSystemConverter implements Converter<UmkaTaxSystem, TaxSystem> {

    @Override
    public TaxSystem convert(UmkaTaxSystem umkaTaxSystem) {
        if (umkaTaxSystem == null) {
            return null;
        }
        for (TaxSystem taxSystem : TaxSystem.values()) {
            if (taxSystem.getCode() == umkaTaxSystem.getCode()) {
                return taxSystem;
            }
        }
        return null;
    }
}
