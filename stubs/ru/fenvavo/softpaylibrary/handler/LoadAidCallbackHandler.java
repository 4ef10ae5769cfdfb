// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to loadAids.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface LoadAidCallbackHandler {

    void onAidsLoaded();

    void onError(ErrorData errorData);
}
