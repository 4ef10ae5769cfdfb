// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// shows the PIN form for the kernel and hands back its outcome.
package ru.fenvavo.softpaylibrary.transaction.pin;

import io.reactivex.Single;

public interface ExternalPinFormProvider {

    Single<GetExternalPinFormResultData> provide(ExternalPinFormData externalPinFormData);
}
