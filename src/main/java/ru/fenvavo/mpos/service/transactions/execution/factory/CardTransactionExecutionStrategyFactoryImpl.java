/*
 * Turns a card-reader transaction into its execution strategy, switching on the transaction type
 * captured by the base factory. Before choosing, it records the transaction type and CARD as the
 * interaction type in the shared TransactionData. Refunds are split again by refund type into a
 * manual or a standard strategy. Most strategies receive the same holder, reader, DTO, data and
 * location listener, while a firmware update receives only the reader.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardCancelTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardExpenseRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardExpenseTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardManualRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.UpdateFirmwareTransactionExecutionStrategy;

public class CardTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    /**
     * Protected, so it can only be built from this package or a subclass, which includes
     * getFactory in the base factory.
     */
    protected CardTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
                                                          TransactionData transactionData,
                                                          DynamicDataHolder dynamicDataHolder,
                                                          LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // This can be null when getFactory chose this factory for a CARD interaction type without
        // a reader; it is passed on as is.
        final CardReaderConv cardReader = transactionDto.getCardReader();
        // This runs before the switch, so even an unsupported type that throws below leaves
        // transactionData marked as CARD with that type.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.CARD);
        // A null transaction type throws a NullPointerException here rather than the
        // IllegalArgumentException below.
        switch (transactionType) {
            case EXPENSE:
                return new CardExpenseTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
            case EXPENSE_REFUND:
                return new CardExpenseRefundTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
            case PAYMENT:
                return new CardPaymentTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
            case REFUND:
                return createRefundExecutionStrategy(cardReader);
            case UPDATE_FIRMWARE:
                // Firmware update needs no transaction state, so only the reader is handed over.
                return new UpdateFirmwareTransactionExecutionStrategy(cardReader);
            case CANCEL:
                return new CardCancelTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
            default:
                // Any other type, such as one handled only by non-card factories, is rejected with
                // a message naming it.
                throw new IllegalArgumentException("Strategy for " + transactionType + " with card reader does not exist!");
        }
    }

    private TransactionExecutionStrategy createRefundExecutionStrategy(CardReaderConv cardReader) {
        // Only MANUAL selects the manual strategy. A null or any other refund type falls through
        // to the standard refund, and the == comparison does not throw on null.
        if (transactionDto.getRefundType() == RefundType.MANUAL) {
            return new CardManualRefundTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
        } else {
            return new CardRefundTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
        }
    }

}
