/*
 * Decides, from the server's details of the saved unsuccessful operation, whether the easy
 * reversal goes on. A failed lookup or a missing transaction cancels the flow and reports the
 * result. A transaction whose status is not reversible cancels the flow and tells the app.
 * Otherwise the transaction is stored as the selected one in the shared process data holder and
 * the flow is advanced.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Looks at what the server knows of the saved unsuccessful operation. One the server may have
 * completed (or still processes, or does not know) is selected and reversed; one that is already
 * declined, reversed, cancelled or refunded is not reversible and ends the flow.
 */
public class GetSavedUnsuccessfulTransactionDetailsHandlerImpl extends BaseHandler<EasyReversalSavedOperationCallbackHandler>
        implements GetTransactionDetailsHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public GetSavedUnsuccessfulTransactionDetailsHandlerImpl(EasyReversalSavedOperationCallbackHandler callbackHandler,
                                                             ProcessDataHolder processDataHolder,
                                                             M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetTransactionDetailsResult result) {
        Transaction transaction = result.getTransaction();
        // A successful result that carries no transaction is treated as a failure and reported
        // with the result's own type, description and code.
        if (result.getResultType() != ResultType.SUCCESSFUL || transaction == null) {
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        } else if (!isReversible(transaction)) {
            m4BankMposClientInterface.cancel();
            callbackHandler.onTransactionIsNotReversible();
        } else {
            // Order matters: the transaction is stored before the app is told and before
            // executeNext, so the next step can read it from the holder.
            processDataHolder.setSelectedTransaction(transaction);
            callbackHandler.onSelectTransaction();
            m4BankMposClientInterface.executeNext();
        }
    }

    /**
     * Told of each repeat of the request (when the service repeats it).
     */
    public void onRepeat(int repeatNumber) {
        callbackHandler.onRepeat(repeatNumber);
    }

    private boolean isReversible(Transaction transaction) {
        OperationStatus status = transaction.getOperationStatus();
        // Null and the four listed statuses return true, so an unknown or still processing
        // operation is reversed as well; every other status returns false and ends the flow.
        return status == null
                || status == OperationStatus.UNKNOWN
                || status == OperationStatus.IN_PROCESS
                || status == OperationStatus.COMPLETED
                || status == OperationStatus.COMPLETED_BY_CASHIER;
    }
}
