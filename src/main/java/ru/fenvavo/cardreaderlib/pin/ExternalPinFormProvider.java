/*
 * Supplies an external PIN form for given form data, asynchronously as an RxJava Single.
 */
package ru.fenvavo.cardreaderlib.pin;

import io.reactivex.Single;

public interface ExternalPinFormProvider {

    Single<GetExternalPinFormResultData> provide(ExternalPinFormData externalPinFormData);
}
