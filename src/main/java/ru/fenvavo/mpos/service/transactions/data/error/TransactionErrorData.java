package ru.fenvavo.mpos.service.transactions.data.error;

import ru.fenvavo.mpos.service.commons.Error;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * What a failed transaction leaves to its caller: the data gathered so far (may be null) and an
 * error of the strategy besides the one given with onError (may be null).
 */
public class TransactionErrorData {

    private final TransactionData transactionData;
    private final Error error;

    public TransactionErrorData(TransactionData transactionData, Error error) {
        this.transactionData = transactionData;
        this.error = error;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public Error getError() {
        return error;
    }

    /**
     * The operational day of the failed operation, or null when no data was gathered.
     */
    public Integer getOperationalDayNumber() {
        return transactionData != null ? transactionData.getOperationalDayNumber() : null;
    }

    /**
     * The number of the failed operation, or null when no data was gathered.
     */
    public Integer getTransactionNumber() {
        return transactionData != null ? transactionData.getTransactionNumber() : null;
    }

    @Override
    public String toString() {
        return "TransactionErrorData{transactionData=" + transactionData + ", error=" + error + '}';
    }
}
