/*
 * A ReportResult subtype that adds no fields or behaviour: its constructor forwards the result
 * type, message, details, transactions and TotalResultData unchanged.
 */
package ru.fenvavo.mpos.service.handling.result.reports;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class XReportResult extends ReportResult {

    public XReportResult(ResultType resultType, String message, String details, List<Transaction> transactions,
                         TotalResultData totalResultData) {
        super(resultType, message, details, transactions, totalResultData);
    }
}
