/*
 * Sets up a cash expense. The online step is the cash payment request, built from the DTO and from
 * parameters looked up in the data holder by the DTO's pi data type. The confirm step is the cash
 * expense confirm strategy. It differs from the cash payment setup only in that confirm strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CashExpenseConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashPaymentRequestExecutionStrategy;

public class CashExpenseTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashExpenseTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                   final TransactionDto transactionDto,
                                                   final TransactionData transactionData,
                                                   final LocationListenerImpl locationListenerImpl) {
        // transactionDto is read before super runs, so it must not be null;
        // getParametersFromDataHolder is called statically because no instance exists yet.
        super(dynamicDataHolder, new CashPaymentRequestExecutionStrategy(
                        transactionDto, getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CashExpenseConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListenerImpl);
        // Assigned after super returns; the register callback handler shares the same DTO and
        // transaction data.
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }

}
