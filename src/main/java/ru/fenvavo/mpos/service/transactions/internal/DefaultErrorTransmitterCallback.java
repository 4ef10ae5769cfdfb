package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * Disconnect callback that ends an operation the host already completed: once the reader is let
 * go, the data goes to the handler and the operation is completed.
 */
public class DefaultErrorTransmitterCallback extends ForceDisconnectCallbackWithAutoTimeout {

    private final TransactionInternalHandler handler;
    private final TransactionData transactionData;

    public DefaultErrorTransmitterCallback(TransactionInternalHandler handler, TransactionData transactionData) {
        this.handler = handler;
        this.transactionData = transactionData;
    }

    @Override
    public void onCardReaderForceDisconnected() {
        handler.onTransactionDataReceived(transactionData);
        handler.onTransactionCompleted();
    }
}
