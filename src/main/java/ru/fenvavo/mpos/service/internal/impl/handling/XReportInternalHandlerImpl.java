/*
 * Builds an XReportResult from X-report output data and passes it to the report handler.
 * Transactions and totals are extracted from the response with the helpers of
 * ReportInternalHandlerImpl.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.XReportHandler;
import ru.fenvavo.mpos.service.handling.result.reports.XReportResult;
import ru.fenvavo.mpos.service.transactions.internal.XReportOutputData;

public class XReportInternalHandlerImpl extends ReportInternalHandlerImpl<XReportHandler, XReportOutputData>
{
    public XReportInternalHandlerImpl(XReportHandler handler)
    {
        super(handler);
    }

    @Override
    public void onResult(XReportOutputData reportOutputData)
    {
        // Transactions are extracted only for a SUCCESSFUL result; every other result type gets an
        // empty list, so the result never carries a null transaction list.
        List transactions = reportOutputData.getResultType() == ResultType.SUCCESSFUL ?
                extractTransactionsList(reportOutputData.getResponse().getTrans()) : new ArrayList<>();
        // Totals are collected whenever a response exists, even for unsuccessful results, and are
        // null only when there is no response.
        handler.handle(new XReportResult(reportOutputData.getResultType(), reportOutputData.getDescription(),
                reportOutputData.getResultCode(), transactions,
                reportOutputData.getResponse() != null ?
                        collectTotalResultData(reportOutputData.getResponse().getTotalResultsInfo()) : null));
    }
}
