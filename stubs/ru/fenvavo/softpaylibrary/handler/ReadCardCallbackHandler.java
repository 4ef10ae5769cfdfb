// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to readCard.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.ReadCardResultData;

public interface ReadCardCallbackHandler {

    void onReadCardSuccess(ReadCardResultData readCardResultData);

    void onError(ErrorData errorData);
}
