/*
 * Sets up a cash refund: the cash refund request handles the online step and the refund confirm
 * strategy handles the confirm step, both given the same DTO and transaction data. It differs from
 * the cash expense refund setup only in its confirm strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashRefundRequestExecutionStrategy;

public class CashRefundTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                  final TransactionDto transactionDto,
                                                  final TransactionData transactionData,
                                                  final LocationListenerImpl locationListenerImpl) {
        super(dynamicDataHolder, new CashRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData), locationListenerImpl);
        // These inherited fields are set after super, so the base constructor cannot see them; the
        // register callback handler uses the same data and DTO pair.
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }

}
