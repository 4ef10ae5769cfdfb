/*
 * Supplies a PIN entry form asynchronously, as a Single, for the given form parameters.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import io.reactivex.Single;

public interface ExternalPinFormProvider {
    Single<GetPinFormResultData> provide(final ExternalEnterPinFormData enterPinFormData);
}
