/*
 * Turns a free-form printout into the printer module's InternalTemplateData by handing over its
 * lines. The base NullableConverter provides the public conversion, and this class supplies only
 * the forward step.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

/**
 * A free-form printout as the printer module takes it.
 */
public class ExternalTemplateDataConverter extends NullableConverter<ExternalTemplateData, InternalTemplateData> {

    @Override
    protected InternalTemplateData convertForward(ExternalTemplateData item) {
        // The lines list is passed straight on, and nothing here formats, filters or reorders it.
        return new InternalTemplateData(item.getLines());
    }
}
