/*
 * Adds a TotalResultData value to the transaction list result: the result type, message, details
 * and transactions go to GetTransactionsListResult, and the totals are held here. CloseDayResult
 * and XReportResult both build on this class.
 */
package ru.fenvavo.mpos.service.handling.result.reports;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

public class ReportResult extends GetTransactionsListResult {

    private final TotalResultData totalResultData;

    public ReportResult(ResultType
                                resultType, String message, String details, List<Transaction> transactions,
                        TotalResultData totalResultData) {
        super(resultType, message, details, transactions);
        this.totalResultData = totalResultData;
    }

    public TotalResultData getTotalResultData() {
        return totalResultData;
    }

}
