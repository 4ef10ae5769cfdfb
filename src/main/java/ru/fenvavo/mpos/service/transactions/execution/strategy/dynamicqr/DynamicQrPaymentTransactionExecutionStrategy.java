/*
 * Builds a dynamic QR payment on the no-card base: the register step is the dynamic QR payment
 * request, given the DTO and parameters looked up by its PI data type, and the confirm step is the
 * dynamic QR payment confirm. The base class's fields stay null until this constructor sets them,
 * and startTransaction reads all three, so they must be set before the strategy starts.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.dynamicqr;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.confirm.DynamicQrPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.DynamicQrPaymentRequestExecutionStrategy;

/**
 * Dynamic QR payment: registering gives the QR content shown to the customer; the confirm request completes it.
 */
public class DynamicQrPaymentTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public DynamicQrPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
              final TransactionDto transactionDto,
              final TransactionData transactionData,
              final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, new DynamicQrPaymentRequestExecutionStrategy(transactionDto,
                        getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new DynamicQrPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // One callback handler per strategy, built over the same data and DTO; startTransaction
        // later binds it to this strategy and to the current handler.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }
}
