/*
 * Maps one configured BIN range entry onto the library's BinRangePaymentSystemData, translating
 * its payment system through PaymentSystemConverter.forward and passing the start and end of the
 * range through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.BinRangePaymentSystemDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.PaymentSystemConverter;

public class BinRangePaymentSystemConverter
        extends NullableConverter<BinRangePaymentSystemDataConv, BinRangePaymentSystemData> {

    @Override
    protected BinRangePaymentSystemData convertForward(BinRangePaymentSystemDataConv binRangePaymentSystemDataConv) {
        // Argument order is payment system, start, end; the two bounds are passed as they are,
        // with no check here that start does not exceed end.
        return new BinRangePaymentSystemData(
                new PaymentSystemConverter().forward(
                        binRangePaymentSystemDataConv.getPaymentSystem()),
                binRangePaymentSystemDataConv.getStartRange(),
                binRangePaymentSystemDataConv.getEndRange());
    }

}
