// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to sendIssuerResults.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData;

public interface CompleteTransactionCallbackHandler {

    void onTransactionCompleted(CompleteTransactionResultData completeTransactionResultData);

    void onError(ErrorData errorData);
}
