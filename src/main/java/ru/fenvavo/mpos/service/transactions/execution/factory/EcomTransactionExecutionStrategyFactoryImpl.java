/*
 * Builds the execution strategy for an e-commerce operation from the transaction type held by the
 * base factory. Each call marks the shared transaction data with the e-commerce interaction type
 * and then constructs a new strategy around the same DTO, data, holder and listener the factory
 * received. Only payment, refund and cancel are handled; expense and expense refund, which the
 * cash factory accepts, fall to the default branch and throw.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReversalConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReversalTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomRefundTransactionExecutionStrategy;

/**
 * Chooses e-commerce strategies by transaction type; a cancel is a full reversal with its confirm step.
 */
public class EcomTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    public EcomTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
              TransactionData transactionData,
              DynamicDataHolder dynamicDataHolder,
              LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // Marked before the switch, so the e-commerce type is recorded even for a type that ends
        // in the exception below.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.ECOM);
        switch (transactionType) {
            case PAYMENT:
                return new EcomPaymentTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
            case REFUND:
                return new EcomRefundTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
            case CANCEL:
                // Same full-revert reversal as the cash factory builds; its request and confirm
                // steps share this factory's DTO and data.
                return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                        new ReversalRequestExecutionStrategy(RevertMode.FULL, transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
            default:
                throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");
        }
    }
}
