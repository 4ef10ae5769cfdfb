/*
 * Copies one BIN range entry into its hardware configuration form. The payment system goes through
 * PaymentSystemConverter's forward direction, and the start and end of the range are passed on
 * unchanged.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.BinRangePaymentSystem;
import ru.fenvavo.mpos.service.hardware.configuration.data.BinRangePaymentSystemDataConv;

public class BinRangePaymentSystemConverter extends NullableConverter<BinRangePaymentSystem, BinRangePaymentSystemDataConv> {
    @Override
    protected BinRangePaymentSystemDataConv convertForward(final BinRangePaymentSystem item) {
        return new BinRangePaymentSystemDataConv(new PaymentSystemConverter().forward(item.getPaymentSystem()),
                item.getStartRange(), item.getEndRange());
    }
}
