/*
 * Keeps every step of the cash payment confirm and changes only which request object is built from
 * the prepared ConfirmDto.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.network.ExpenseConfirmRequest;

/**
 * Confirm of a cash expense: the cash payment's data, sent as json/ExpenseConfirm.
 */
public class CashExpenseConfirmRequestExecutionStrategy extends CashPaymentConfirmRequestExecutionStrategy {

    public CashExpenseConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(final ConfirmDto confirmDto) {
        // Called by createAndExecuteRequest after prepareAndGetData and before the response
        // handler is built; the ConfirmDto is passed on unchanged.
        return new ExpenseConfirmRequest(confirmDto);
    }
}
