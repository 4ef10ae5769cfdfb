/*
 * Handles the transaction list found by the short card number. A failed lookup, a null or empty
 * list, or a callback that cannot select transactions each clears the shared process data, cancels
 * the flow and reports a result. Otherwise the list is offered to the app for selection.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The transactions found by the short card number are offered to the app to select one. No transaction
 * found, or a failed lookup, ends the flow.
 */
public class SetCardShortPanHandlerImpl extends BaseHandler<SetCardShortPanCallbackHandler> implements SetCardShortPanHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetCardShortPanHandlerImpl(SetCardShortPanCallbackHandler callbackHandler, ProcessDataHolder processDataHolder,
                M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetTransactionsListResult result) {
        List<Transaction> transactions = result.getTransactions();
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            // All process data is cleared before the cancel, so nothing from this lookup is left
            // in the holder.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        } else if (transactions == null || transactions.isEmpty() || !(callbackHandler instanceof SelectTransactionCallbackHandler)) {
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            // This report has the WITH_ERROR type and a fixed message but no result code, even
            // though the lookup itself succeeded.
            callbackHandler.onCompleted(new Result(ResultType.WITH_ERROR, "No transactions has been found"));
        } else {
            ((SelectTransactionCallbackHandler) callbackHandler).onTransactionSelectionRequested(transactions);
        }
    }
}
