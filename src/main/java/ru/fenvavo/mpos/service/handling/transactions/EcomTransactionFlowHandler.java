/*
 * Callbacks for an e-commerce flow that deliver a form URL and preview transaction data; this
 * interface does not extend TransactionFlowHandler.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface EcomTransactionFlowHandler {

    void onFormUrlRequested(String formUrl);

    void onPreviewTransactionDataReceived(TransactionData previewTransactionData);
}
