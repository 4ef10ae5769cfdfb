/*
 * Turns the outcome of a transaction-list session request into a GetTransactionsListResult and
 * passes it to the wrapped handler. Transactions are converted only when the result type is
 * SUCCESSFUL. Any other outcome, or a response with no entries, gives an empty list instead.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;

public class GetTransactionListInternalHandlerImpl extends BaseInternalHandler<GetTransactionsListHandler> implements
        SessionInternalHandler<GetTransactionListForRefundOutputData> {

    public GetTransactionListInternalHandlerImpl(GetTransactionsListHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetTransactionListForRefundOutputData data) {
        List<Transaction> transactionList;
        // The response body is only read on success, so a failed request with no response does not
        // reach getResponse().getTrans().
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionList = extractTransactionsList(data.getResponse().getTrans());
        } else {
            transactionList = new ArrayList<>();
        }

        // Result type, description and code are copied through unchanged, whichever branch built
        // the list.
        handler.handle(new GetTransactionsListResult(data.getResultType(),
                data.getDescription(),
                data.getResultCode(),
                transactionList));
    }

    /**
     * Three cases give an empty list: a null holder, a null entry list, or an empty one. Otherwise
     * each entry is converted in order by TrnToTransactionConverter.
     */
    private List<Transaction> extractTransactionsList(Trans trans) {
        return (trans != null && trans.getTrn() != null && !trans.getTrn().isEmpty()) ?
                ListConverter.wrap(new TrnToTransactionConverter()).convertAll(trans.getTrn()) : new ArrayList<>();
    }
}
