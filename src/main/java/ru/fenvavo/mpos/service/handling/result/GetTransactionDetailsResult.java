/*
 * Passes one operation from the host to a handler with the outcome, message and details. The
 * transaction is stored as given, so nothing stops it from being null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * The details of one operation as the host gives them.
 */
public class GetTransactionDetailsResult extends BaseResult {

    private final Transaction transaction;

    public GetTransactionDetailsResult(ResultType resultType, String message, String details, Transaction transaction) {
        super(resultType, message, details);
        this.transaction = transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
