/*
 * Extends ReportResult with a list of CloseDayResponseInfo entries for closing the day. The
 * transactions and TotalResultData go up to ReportResult, whose constructor passes the
 * transactions on to GetTransactionsListResult; only after that chain finishes is
 * closeDayResponseInfos assigned here.
 */
package ru.fenvavo.mpos.service.handling.result.reports;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayResponseInfo;

public class CloseDayResult extends ReportResult {
    private final List<CloseDayResponseInfo> closeDayResponseInfos;

    public CloseDayResult(ResultType resultType, String message, String details, List<Transaction> transactions,
                          List<CloseDayResponseInfo> closeDayResponseInfos, TotalResultData totalResultData) {
        super(resultType, message, details, transactions, totalResultData);
        this.closeDayResponseInfos = closeDayResponseInfos;
    }

    public List<CloseDayResponseInfo> getCloseDayResponseInfos() {
        return closeDayResponseInfos;
    }
}
