// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to loadPublicKeys.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface LoadPublicKeyCallbackHandler {

    void onPublicKeyLoaded();

    void onError(ErrorData errorData);
}
