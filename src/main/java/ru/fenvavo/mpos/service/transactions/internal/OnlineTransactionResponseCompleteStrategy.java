/*
 * Abstracts the final step after a successful online answer, so each flow picks how the operation
 * ends.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * How a successful online answer finishes the operation (e.g. with or without the card reader).
 */
public interface OnlineTransactionResponseCompleteStrategy {

    /**
     * Gets the online output, its PIData block, the shared data and DTO, and the handler it
     * reports completion or errors to.
     */
    void completeTransaction(TransactionOutputData outputData, PIDataAbstractHostResult pIDataAbstractHostResult,
                             TransactionData transactionData, TransactionDto transactionDto,
                             TransactionInternalHandler handler);
}
