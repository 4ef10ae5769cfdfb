/*
 * Turns an X-report result into callbacks. A failed result ends the request with its own type,
 * description and code. A successful one with transactions delivers a filtered list plus the
 * totals. A successful empty one completes successfully with a fixed message. Repeat notices pass
 * straight through.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.XReportHandler;
import ru.fenvavo.mpos.service.handling.result.reports.XReportResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.utils.TransactionUtils;

/**
 * X-Report handler implementation
 */
public class XReportTransactionsListHandlerImpl extends BaseHandler<XReportCallbackHandler> implements XReportHandler {

    public XReportTransactionsListHandlerImpl(XReportCallbackHandler handler) {
        super(handler);
    }

    @Override
    public void handle(XReportResult result) {
        // Any non-successful type returns here, so the transaction list is never read for
        // failures.
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            callbackHandler.onCompleted(
                    new Result<>(result.getResultType(),
                            result.getDescription(),
                            result.getResultCode())
            );
            return;
        }

        if (!result.getTransactions().isEmpty()) {
            // Only the list is filtered, and the totals go out as received. The emptiness check
            // ran on the unfiltered list, so the delivered list can still be empty.
            List<Transaction> transactions = TransactionUtils.filterCardTransaction(result.getTransactions());
            callbackHandler.onTransactionsListReceived(transactions, result.getTotalResultData());
        } else {
            callbackHandler.onCompleted(
                    new Result<>(ResultType.SUCCESSFUL, "No transactions has been found", result.getResultCode()));
        }
    }

    @Override
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }
}
