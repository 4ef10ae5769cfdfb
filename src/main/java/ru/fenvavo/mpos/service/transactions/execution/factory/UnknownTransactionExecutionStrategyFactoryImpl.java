/*
 * Stands in for money interaction types that have no factory of their own: its one method records
 * UNKNOWN as the interaction type in the shared data and then always throws, so it never yields a
 * strategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;

/**
 * Chosen for a money interaction type no strategy exists for: it records the type and refuses.
 */
public class UnknownTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    public UnknownTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
                                                          TransactionData transactionData,
                                                          DynamicDataHolder dynamicDataHolder,
                                                          LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // Recorded before the throw, so the data shows the unknown type even though the call
        // fails.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.UNKNOWN);
        // The message carries the type the DTO reports rather than UNKNOWN, so the interaction
        // type that was asked for stays visible in the error.
        throw new IllegalArgumentException("Strategy for " + transactionType + " with interaction type "
                + transactionDto.getTransactionMoneyInteractionType() + " does not exist!");
    }
}
