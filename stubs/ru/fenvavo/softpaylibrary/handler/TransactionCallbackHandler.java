// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to startTransaction.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.TransactionResultData;

public interface TransactionCallbackHandler {

    void onTransactionSuccess(TransactionResultData transactionResultData);

    void onError(ErrorData errorData);
}
