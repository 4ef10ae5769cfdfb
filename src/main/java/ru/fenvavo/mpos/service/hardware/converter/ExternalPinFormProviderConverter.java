/*
 * Adapts the service's ExternalPinFormProvider to the card reader library's provider interface, so
 * the library can ask the service for an external PIN form.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.hardware.pin.ExternalPinFormProvider;

public class ExternalPinFormProviderConverter {

    private ExternalPinFormProvider provider;

    public ExternalPinFormProviderConverter(ExternalPinFormProvider provider) {
        this.provider = provider;
    }
    
    /**
     * Each request from the library is converted into service form data and passed to the wrapped
     * provider. The value the provider yields is mapped back to the library's result type by
     * GetExternalPinFormResultDataConverter.
     */
    public ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider convert() {
        return externalEnterPinFormData ->
                provider.provide(new ExternalEnterPinFormDataConverter().convert(externalEnterPinFormData))
                        .map(result -> new GetExternalPinFormResultDataConverter().convert(result));
    }
}
