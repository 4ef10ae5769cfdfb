/*
 * Converts the card reader library's PIN form request into the service's own
 * ExternalEnterPinFormData. It copies the currency code, allowed PIN lengths, transaction amount
 * and timeout through the builder. ExternalPinFormProviderConverter applies it to each request
 * before handing the data to the service's provider.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.cardreaderlib.pin.ExternalPinFormData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.pin.ExternalEnterPinFormData;

public class ExternalEnterPinFormDataConverter extends NullableConverter<ExternalPinFormData, ExternalEnterPinFormData> {

    @Override
    protected ExternalEnterPinFormData convertForward(ExternalPinFormData externalPinFormData) {

        return new ExternalEnterPinFormData.Builder()
                .currencyCode(externalPinFormData.getCurrencyCode())
                .pinLengths(externalPinFormData.getPinLengths())
                .transactionAmount(externalPinFormData.getTransactionAmount())
                .timeout(externalPinFormData.getTimeout())
                .build();
    }
}
