/*
 * Turns a cash payout from the app into the printer module's internal form by converting its
 * currency amount.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalCurrencyAmountConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

/**
 * A cash payout as the printer module takes it.
 */
public class ExternalPayoutDataConverter extends NullableConverter<ExternalPayoutData, InternalPayoutData> {

    @Override
    protected InternalPayoutData convertForward(ExternalPayoutData item) {
        // Converts the amount the same way as for an introduction, with a new converter made on
        // each call.
        return new InternalPayoutData(new ExternalCurrencyAmountConverter().convert(item.getCurrencyAmount()));
    }
}
