/*
 * Bridges the SoftPay library's PIN form callback to a provider supplied by this library. The
 * incoming request is converted to this library's form data and handed to the wrapped provider,
 * and its asynchronous result is converted back before the Single emits it.
 */
package ru.fenvavo.cardreaderlib.readers.softpay;

import io.reactivex.Single;

import ru.fenvavo.softpaylibrary.transaction.pin.ExternalPinFormData;
import ru.fenvavo.softpaylibrary.transaction.pin.ExternalPinFormProvider;
import ru.fenvavo.softpaylibrary.transaction.pin.GetExternalPinFormResultData;

public class SoftPayExternalPinFormProvider implements ExternalPinFormProvider {
    private final ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider externalPinFormProvider;

    public SoftPayExternalPinFormProvider(ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider externalPinFormProvider) {
        this.externalPinFormProvider = externalPinFormProvider;
    }

    @Override
    public Single<GetExternalPinFormResultData> provide(ExternalPinFormData externalPinFormData) {
        // A fresh converter is made per call and per emitted result; an error from the wrapped
        // Single passes through untouched, since map only applies to successful values.
        return externalPinFormProvider.provide(new ExternalPinFormDataConverter().convert(externalPinFormData))
                .map(resultData -> new GetExternalPinFormResultDataConverter().convert(resultData));
    }
}
