/*
 * Turns a cash introduction from the app into the printer module's internal form by converting its
 * one field, the currency amount.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalCurrencyAmountConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;

/**
 * A cash introduction as the printer module takes it.
 */
public class ExternalIntroductionDataConverter extends NullableConverter<ExternalIntroductionData, InternalIntroductionData> {

    @Override
    protected InternalIntroductionData convertForward(ExternalIntroductionData item) {
        // A new amount converter is made on each call, and its result is the only thing the
        // internal data gets.
        return new InternalIntroductionData(new ExternalCurrencyAmountConverter().convert(item.getCurrencyAmount()));
    }
}
