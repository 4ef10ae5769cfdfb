/*
 * Inherits data preparation, response handling and sending from its ancestors and swaps only the
 * request built from the ConfirmDto; the handler type stays open through T.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ExpenseRefundConfirmRequest;

/**
 * Confirm of an expense refund: the refund's data, sent as json/ExpenseRefundConfirm.
 */
public class ExpenseRefundConfirmRequestExecutionStrategy<T extends TransactionInternalHandler> extends RefundConfirmRequestExecutionStrategy<T> {

    public ExpenseRefundConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(final ConfirmDto confirmDto) {
        // Runs inside createAndExecuteRequest after prepareAndGetData, so it gets the refund data
        // as already prepared; the request it returns is the one that gets posted.
        return new ExpenseRefundConfirmRequest(confirmDto);
    }
}
