package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Asked to pick the transaction the operation applies to.
 */
public interface SelectTransactionCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {

    /**
     * Answered through selectTransaction.
     */
    void onTransactionSelectionRequested(List<Transaction> transactions);
}
