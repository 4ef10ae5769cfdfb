package ru.fenvavo.mpos.service.data.dynamic;

import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;

/**
 * The last request of the running transaction, kept so it can be repeated after the reader
 * reconnects.
 */
public class TransactionDataHolder {

    private TransactionRequest transactionLastExecutedRequest;

    public synchronized TransactionRequest getTransactionLastExecutedRequest() {
        return transactionLastExecutedRequest;
    }

    public synchronized void setTransactionLastExecutedRequest(TransactionRequest transactionLastExecutedRequest) {
        this.transactionLastExecutedRequest = transactionLastExecutedRequest;
    }

    synchronized void clearData() {
        transactionLastExecutedRequest = null;
    }
}
