/*
 * Extends the common transaction flow handling with two e-commerce events. Each event first stores
 * its data in the shared process data holder. Only then, and only if the callback handler passed
 * in also implements the e-commerce payment callback, is the event forwarded to the app. With any
 * other callback the app hears nothing, but the data is still kept.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Transaction flow of an e-commerce payment: besides the common events it keeps the payment form
 * link, which is sent to the buyer with the user data.
 */
public class EcomTransactionFlowHandlerImpl extends TransactionFlowHandlerImpl implements EcomTransactionFlowHandler {

    public EcomTransactionFlowHandlerImpl(TransactionFlowCallbackHandler callbackHandler, ProcessDataHolder processDataHolder,
                                          M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler, processDataHolder, m4BankMposClientInterface);
    }

    @Override
    public void onFormUrlRequested(String formUrl) {
        // The link is stored before the type check, so it stays in the holder even when the
        // callback cannot receive it.
        processDataHolder.setEcomFormUrl(formUrl);
        if (callbackHandler instanceof EcomPaymentCallbackHandler) {
            ((EcomPaymentCallbackHandler) callbackHandler).onFormUrlRequested(formUrl);
        }
    }

    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        // Only the operational day number and the transaction number are copied from the preview
        // data. They go into the holder for the other handlers that share it; the rest is passed
        // only to the app.
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());
        if (callbackHandler instanceof EcomPaymentCallbackHandler) {
            ((EcomPaymentCallbackHandler) callbackHandler).onPreviewTransactionDataReceived(transactionData);
        }
    }
}
