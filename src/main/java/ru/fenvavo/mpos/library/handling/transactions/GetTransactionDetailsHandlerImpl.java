/*
 * Routes a transaction details result to one of several app callbacks. A failed lookup or a
 * missing transaction is reported as a plain result. Otherwise a flag read from the shared process
 * data holder picks between a status answer and the full details. isCompleted is static and
 * package visible, so other classes in this package can apply the same completion test.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Hands the details of a transaction to the app. When only the status was asked for, the app is
 * told whether the transaction is completed instead.
 */
public class GetTransactionDetailsHandlerImpl extends BaseHandler<GetTransactionDetailsCallbackHandler> implements GetTransactionDetailsHandler {

    private final ProcessDataHolder processDataHolder;

    public GetTransactionDetailsHandlerImpl(GetTransactionDetailsCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(GetTransactionDetailsResult result) {
        Transaction transaction = result.getTransaction();
        if (result.getResultType() != ResultType.SUCCESSFUL || transaction == null) {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        } else if (Boolean.TRUE.equals(processDataHolder.getRequiredStatusTransaction())) {
            if (isCompleted(transaction)) {
                callbackHandler.onSuccessStatusTransaction(transaction);
            } else {
                // Any status other than the two completed ones, null included, is reported as an
                // error status, and the transaction is not passed.
                callbackHandler.onErrorStatusTransaction();
            }
        } else {
            callbackHandler.onTransactionDetailsReceived(transaction);
        }
    }

    /**
     * Told of each repeat of the request (when the service repeats it).
     */
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }

    static boolean isCompleted(Transaction transaction) {
        // A null status matches neither comparison and so counts as not completed.
        return transaction.getOperationStatus() == OperationStatus.COMPLETED
                || transaction.getOperationStatus() == OperationStatus.COMPLETED_BY_CASHIER;
    }
}
