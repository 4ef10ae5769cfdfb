package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalStubData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalStubData;

/**
 * The stub lines of a receipt as the printer module takes them.
 */
public class ExternalStubDataConverter extends NullableConverter<ExternalStubData, InternalStubData> {

    @Override
    protected InternalStubData convertForward(ExternalStubData item) {
        return new InternalStubData(item.getLines());
    }
}
