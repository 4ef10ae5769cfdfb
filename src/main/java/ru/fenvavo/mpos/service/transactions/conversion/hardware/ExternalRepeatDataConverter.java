package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;

/**
 * A repeat of the last receipt as the printer module takes it, with how many copies to print.
 */
public class ExternalRepeatDataConverter extends NullableConverter<ExternalRepeatData, InternalRepeatData> {

    private final int repeatsNumber;

    public ExternalRepeatDataConverter(int repeatsNumber) {
        this.repeatsNumber = repeatsNumber;
    }

    @Override
    protected InternalRepeatData convertForward(ExternalRepeatData item) {
        return new InternalRepeatData(repeatsNumber, new ExternalStubDataConverter().convert(item.getStubData()));
    }
}
