/*
 * Builds an e-commerce payment on the no-card base: the register step is the e-commerce payment
 * request, given the DTO and parameters found by its PI data type, and the confirm step is the
 * e-commerce payment confirm over the DTO and data.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.ecom;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.confirm.EcomPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.EcomPaymentRequestExecutionStrategy;

/**
 * E-commerce payment: registering gives the payment form URL handed to the customer; confirming e-mails the link.
 */
public class EcomPaymentTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public EcomPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
              final TransactionDto transactionDto,
              final TransactionData transactionData,
              final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, new EcomPaymentRequestExecutionStrategy(transactionDto,
                        getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new EcomPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        // The base class leaves these three fields for subclasses to set; its startTransaction,
        // sendTransactionReversalRequest and setData all read them.
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // A new callback handler per strategy; startTransaction wires it to this strategy before
        // the register request is sent.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }
}
