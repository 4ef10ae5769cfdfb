// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to clearPublicKeys.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface ClearPublicKeyCallbackHandler {

    void onPublicKeysCleared();

    void onError(ErrorData errorData);
}
