package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

/**
 * The cash register's taxation system for the service's one; null gives null.
 */
public class TaxSystemConverter implements Converter<TaxSystem, UmkaTaxSystem> {

    @Override
    public UmkaTaxSystem convert(TaxSystem taxSystem) {
        if (taxSystem == null) {
            return null;
        }
        return UmkaTaxSystem.getByCode(taxSystem.getCode());
    }
}
