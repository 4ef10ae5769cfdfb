/*
 * Close-day report callbacks. The handler requires authorization and can repeat the operation.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.result.reports.CloseDayResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayResponseInfo;

public interface CloseDayCallbackHandler<T extends Result> extends
    AuthorizationRequiringCallbackHandler<T>,
    RepeatCallbackHandler {

    /**
     * Unlike the X-report version, this also passes a list of CloseDayResponseInfo alongside the
     * transactions and totals.
     */
    void onTransactionsListReceived(List<Transaction> transactions, List<CloseDayResponseInfo> info,
        TotalResultData totalResultData);

    /**
     * The final outcome arrives as a dedicated CloseDayResult, not as the generic type T.
     */
    void onCompleted(CloseDayResult result);
}
