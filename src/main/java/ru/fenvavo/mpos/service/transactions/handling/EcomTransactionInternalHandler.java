package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * An e-commerce transaction adds the payment form URL and a preview of the data before payment.
 */
public interface EcomTransactionInternalHandler extends TransactionInternalHandler {

    void onFormUrlRequested(String formUrl);

    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
