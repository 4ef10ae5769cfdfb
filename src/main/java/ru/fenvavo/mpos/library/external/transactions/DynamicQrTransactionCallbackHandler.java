/*
 * Single callback that delivers preview TransactionData for QR operations.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface DynamicQrTransactionCallbackHandler {
    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
