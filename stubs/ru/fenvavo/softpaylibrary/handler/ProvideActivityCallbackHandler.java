// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to provideActivity.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface ProvideActivityCallbackHandler {

    void onActivityProvided();

    void onError(ErrorData errorData);
}
