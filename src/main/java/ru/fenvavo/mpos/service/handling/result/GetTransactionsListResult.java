/*
 * Passes the host's list of operations to a handler with the outcome, message and details.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * A list of operations as the host gives it; never null.
 */
public class GetTransactionsListResult extends BaseResult {

    private final List<Transaction> transactions;

    public GetTransactionsListResult(ResultType resultType, String message, String details, List<Transaction> transactions) {
        super(resultType, message, details);
        // A null list becomes an empty one, so getTransactions never returns null. A list that is
        // given is kept, not copied.
        this.transactions = transactions != null ? transactions : new ArrayList<Transaction>();
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
