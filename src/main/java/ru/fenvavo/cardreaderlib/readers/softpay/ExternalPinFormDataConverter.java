/*
 * Adapts the SoftPay library's PIN form request into this library's own ExternalPinFormData by
 * copying the currency code, allowed PIN lengths, transaction amount and timeout through its
 * builder; no other fields are carried over.
 */
package ru.fenvavo.cardreaderlib.readers.softpay;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.softpaylibrary.transaction.pin.ExternalPinFormData;

public class ExternalPinFormDataConverter extends NullableConverter<ExternalPinFormData, ru.fenvavo.cardreaderlib.pin.ExternalPinFormData> {
    @Override
    protected ru.fenvavo.cardreaderlib.pin.ExternalPinFormData convertForward(ExternalPinFormData data) {
        return new ru.fenvavo.cardreaderlib.pin.ExternalPinFormData.Builder()
                .currencyCode(data.getCurrencyCode())
                .pinLengths(data.getPinLengths())
                .transactionAmount(data.getTransactionAmount())
                .timeout(data.getTimeout())
                .build();
    }
}
