// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to clearAids.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface ClearAidsCallbackHandler {

    void onAidsCleared();

    void onError(ErrorData errorData);
}
