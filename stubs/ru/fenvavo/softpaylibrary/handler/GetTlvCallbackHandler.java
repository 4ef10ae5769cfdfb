// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to getTlv.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.GetTlvData;

public interface GetTlvCallbackHandler {

    void onGetTlvSuccess(GetTlvData getTlvData);

    void onError(ErrorData errorData);
}
