/*
 * Shared base for report handlers that receive a session response and must turn it into
 * transactions and totals. Being abstract and defining no response callback, it leaves result
 * handling to subclasses. Subclasses can build their results with the two protected helpers, which
 * read only their argument and never touch the wrapped handler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.network.TotalResultsInfo;

public abstract class ReportInternalHandlerImpl<Handler extends RepeatHandler<? extends BaseResult>, Data extends BaseOutputData<? extends BaseSessionResponse>>
        extends BaseInternalHandler<Handler> implements SessionInternalHandler<Data> {

    public ReportInternalHandlerImpl(Handler handler) {
        super(handler);
    }

    /**
     * Returns an empty list for a null holder, a null entry list or an empty one. Otherwise it
     * converts each entry in order with TrnToTransactionConverter.
     */
    protected List<Transaction> extractTransactionsList(Trans trans) {
        return (trans != null && trans.getTrn() != null && !trans.getTrn().isEmpty()) ?
                ListConverter.wrap(new TrnToTransactionConverter()).convertAll(trans.getTrn()) : new ArrayList<>();
    }

    /**
     * A missing totals block gives null totals rather than an empty object, so callers must allow
     * for null.
     */
    protected TotalResultData collectTotalResultData(TotalResultsInfo totalResultsInfo) {
        if (totalResultsInfo == null) {
            return null;
        }

        // The four groups are built in constructor order: payments, refunds, reversals, then the
        // overall total.
        return new TotalResultData(totalResultsInfo.getCurrencyCode(),
                createTotalResultData(totalResultsInfo.getPaymentsInfo()),
                createTotalResultData(totalResultsInfo.getRefundsInfo()),
                createTotalResultData(totalResultsInfo.getReversalsInfo()),
                createTotalResultData(totalResultsInfo.getTotalResultInfo()));
    }

    /**
     * Each group must be present, because resultInfo is dereferenced without a check. It copies
     * the operation count and amount as they are.
     */
    private TotalResultData.ResultInfoData createTotalResultData(TotalResultsInfo.ResultInfo resultInfo) {
        return new TotalResultData.ResultInfoData(resultInfo.getOperationsNumber(), resultInfo.getOperationsAmount());
    }
}
