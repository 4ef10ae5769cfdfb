/*
 * Callbacks for a dynamic QR flow that deliver QR content and preview transaction data; this
 * interface does not extend TransactionFlowHandler.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface DynamicQrTransactionFlowHandler {

    void onQrContentRequested(String qrContent);

    void onPreviewTransactionDataReceived(TransactionData previewTransactionData);
}
