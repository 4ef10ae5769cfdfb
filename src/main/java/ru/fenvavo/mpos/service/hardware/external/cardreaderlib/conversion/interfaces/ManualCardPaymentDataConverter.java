/*
 * Builds the library's ManualCardPaymentData from the app's ManualCardPaymentDataConv for a
 * manually entered card payment.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.data.ManualCardPaymentData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MacDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentDataConv;

public class ManualCardPaymentDataConverter
        extends NullableConverter<ManualCardPaymentDataConv, ManualCardPaymentData> {
    @Override
    protected ManualCardPaymentData convertForward(ManualCardPaymentDataConv conv) {
        // The arguments are positional, so their order must match the library constructor. MAC
        // data and transaction type are converted to library types. The serialized card data, PAN,
        // expiry date, amount and external terminal id are passed exactly as the app object holds
        // them.
        return new ManualCardPaymentData(
                conv.getSerializedCardDataForEncryption(),
                conv.getCardPan(),
                conv.getExpireDate(),
                new MacDataConverter().convert(conv.getMacData()),
                new TransactionTypeConverter().forward(conv.getTransactionType()),
                conv.getAmount(),
                conv.getExternalTerminalId()
        );
    }
}
