/*
 * Sets up a cash expense refund: the online step uses the cash refund request strategy and the
 * confirm step uses the expense refund confirm strategy, both built from the same DTO and
 * transaction data. The base class receives both steps and the location listener; this class adds
 * only the wiring.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ExpenseRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashRefundRequestExecutionStrategy;

public class CashExpenseRefundTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashExpenseRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                         final TransactionDto transactionDto,
                                                         final TransactionData transactionData,
                                                         final LocationListenerImpl locationListenerImpl) {
        super(dynamicDataHolder, new CashRefundRequestExecutionStrategy(transactionDto, transactionData),
                new ExpenseRefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData),
                locationListenerImpl);
        // These inherited fields are set only after super returns, so the base constructor cannot
        // read them; the register callback handler is built from the same data and DTO.
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }
}
