package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;

/**
 * An online request strategy of a card operation that answers back into the card strategy it
 * belongs to; the card strategy hands itself over when it is built.
 */
public interface CardBaseTrasactionRequestExecutionStrategyImpl {

    void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy);
}
