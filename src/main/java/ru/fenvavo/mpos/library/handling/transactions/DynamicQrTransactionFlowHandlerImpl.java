/*
 * Adds dynamic QR events to the general transaction flow handler it extends. QR content is stored
 * in the process data holder and passed to the caller only when the callback is a
 * DynamicQrPaymentCallbackHandler. Preview transaction data always updates the holder's day and
 * transaction numbers, then goes to the callback cast to DynamicQrTransactionCallbackHandler.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.DynamicQrPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.DynamicQrTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.DynamicQrTransactionFlowHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class DynamicQrTransactionFlowHandlerImpl extends TransactionFlowHandlerImpl implements DynamicQrTransactionFlowHandler {

    public DynamicQrTransactionFlowHandlerImpl(TransactionFlowCallbackHandler callbackHandler, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler, processDataHolder, m4BankMposClientInterface);
    }

    @Override
    public void onQrContentRequested(String qrContent) {
        // For any other callback type the content is neither stored nor reported.
        if (callbackHandler instanceof DynamicQrPaymentCallbackHandler) {
            processDataHolder.setDynamicQrContent(qrContent);

            ((DynamicQrPaymentCallbackHandler) callbackHandler).onQrContentRequested(qrContent);
        }
    }

    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        // The numbers are stored before the callback is told, so the holder already holds them
        // when it runs; the callback must implement DynamicQrTransactionCallbackHandler.
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());

        ((DynamicQrTransactionCallbackHandler) callbackHandler).onPreviewTransactionDataReceived(transactionData);
    }
}
