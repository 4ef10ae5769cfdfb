/*
 * X-report callbacks. The handler requires authorization and is repeatable.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

public interface XReportCallbackHandler<T extends Result> extends
    AuthorizationRequiringCallbackHandler<T>,
    RepeatCallbackHandler {

    /**
     * Gives the transactions and their totals, without the close-day response info list.
     */
    void onTransactionsListReceived(List<Transaction> transactions, TotalResultData totalResultData);
}
