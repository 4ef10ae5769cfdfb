/*
 * Takes the current transactions list output and converts every trn entry with
 * TrnToTransactionConverter. It keeps the entries matchesCard accepts and hands them in a
 * GetTransactionsListResult to the SetCardShortPanHandler. The filter value is fixed at
 * construction, so one instance serves one search.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListResponse;

/**
 * Picks the operations of the current day that a cancel may be made for: those paid with the card
 * whose number ends with the given digits (all of them when no digits are given).
 */
public class GetTransactionListForReversalInternalHandlerImpl extends BaseInternalHandler<SetCardShortPanHandler>
        implements GetCurrentTransactionsListInternalHandler {

    /**
     * This is compared as a suffix of each masked PAN. A null or empty value turns the filter off.
     */
    private final String cardShortPan;

    public GetTransactionListForReversalInternalHandlerImpl(SetCardShortPanHandler handler, String cardShortPan) {
        super(handler);
        this.cardShortPan = cardShortPan;
    }

    @Override
    public void onResult(BaseOutputData<GetCurrentTransactionListResponse> outputData) {
        // The list is mutable and never null. It stays empty on failure or when no entry matches.
        List<Transaction> transactions = new ArrayList<>();
        if (outputData.getResultType() == ResultType.SUCCESSFUL && outputData.getResponse() != null) {
            Trans trans = outputData.getResponse().getTrans();
            if (trans != null && trans.getTrn() != null) {
                TrnToTransactionConverter converter = new TrnToTransactionConverter();
                for (Trans.Trn trn : trans.getTrn()) {
                    Transaction transaction = converter.convert(trn);
                    // A null conversion, which comes only from a null entry, is skipped rather
                    // than passed on.
                    if (transaction != null && matchesCard(transaction.getMaskedPan())) {
                        transactions.add(transaction);
                    }
                }
            }
        }
        handler.handle(new GetTransactionsListResult(outputData.getResultType(), outputData.getDescription(),
                outputData.getResultCode(), transactions));
    }

    private boolean matchesCard(String maskedPan) {
        // Example: with cardShortPan "1234", a masked PAN ending in "1234" matches, one ending in
        // "5678" does not, and a null masked PAN never matches. With an empty filter, every
        // converted transaction passes, including those whose masked PAN is null.
        if (cardShortPan == null || cardShortPan.isEmpty()) {
            return true;
        }
        return maskedPan != null && maskedPan.endsWith(cardShortPan);
    }
}
