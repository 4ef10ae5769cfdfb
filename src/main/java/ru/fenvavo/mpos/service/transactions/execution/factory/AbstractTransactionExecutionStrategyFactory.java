/*
 * Picks the factory for a transaction's payment method and holds the inputs shared by the
 * execution strategies it builds. getFactory chooses a subclass, first by whether a card reader is
 * present and then by the money interaction type. Each subclass implements
 * getTransactionExecutionStrategy from the protected fields captured here. The card and dynamic QR
 * factories call updateTransactionData before choosing a strategy, which writes into the caller's
 * TransactionData.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;

public abstract class AbstractTransactionExecutionStrategyFactory {

    /**
     * The factories pass these references unchanged into the strategies they create, so those
     * strategies work on the caller's DTO and data objects.
     */
    protected final TransactionDto transactionDto;
    protected final TransactionData transactionData;
    protected final DynamicDataHolder dynamicDataHolder;
    protected final LocationListenerImpl locationListener;
    protected final TransactionTypeConv transactionType;

    protected AbstractTransactionExecutionStrategyFactory(TransactionDto transactionDto,
                                                          TransactionData transactionData,
                                                          DynamicDataHolder dynamicDataHolder,
                                                          LocationListenerImpl locationListener) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.dynamicDataHolder = dynamicDataHolder;
        this.locationListener = locationListener;
        // The type is read once, so later changes to the DTO's type do not change which strategy a
        // subclass picks. A null transactionDto fails here with a NullPointerException.
        this.transactionType = transactionDto.getTransactionType();
    }

    /**
     * Writes into the shared TransactionData in place rather than returning a copy, so the
     * caller's object reflects the chosen type and interaction type.
     */
    protected void updateTransactionData(TransactionTypeConv transactionType, TransactionMoneyInteractionType moneyInteractionType) {
        transactionData.setTransactionType(transactionType);
        transactionData.setMoneyInteractionType(moneyInteractionType);
    }

    public static AbstractTransactionExecutionStrategyFactory getFactory(TransactionDto transactionDto,
                                                                         TransactionData transactionData,
                                                                         DynamicDataHolder dynamicDataHolder,
                                                                         LocationListenerImpl locationListener) {
        // A card reader takes precedence. For example, a DTO with a reader and interaction type
        // CASH still gets the card factory.
        if (transactionDto.getCardReader() != null) {
            return new CardTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
        } else {
            TransactionMoneyInteractionType moneyInteractionType = transactionDto.getTransactionMoneyInteractionType();
            // This check must come before the switch, because switching on a null enum throws a
            // NullPointerException with no message. Here the error names the transaction type
            // instead.
            if (moneyInteractionType == null) {
                throw new IllegalArgumentException("Can't get strategy for " + transactionDto.getTransactionType() + " cause has null interaction type");
            }
            switch (moneyInteractionType) {
                case CASH:
                    return new CashTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
                case ECOM:
                    return new EcomTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
                // CARD without a reader still reaches the card factory, whose strategies then
                // receive a null reader.
                case CARD:
                    return new CardTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
                case DYNAMIC_QR:
                    return new DynamicQrTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
                case ALIPAY:
                    return new AlipayTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
                // Catches any interaction type not listed above, so this switch never throws
                // itself.
                default:
                    return  new UnknownTransactionExecutionStrategyFactoryImpl(transactionDto, transactionData, dynamicDataHolder, locationListener);
            }
        }
    }

    /**
     * Subclasses build a new strategy on each call from the fields above.
     */
    public abstract TransactionExecutionStrategy getTransactionExecutionStrategy();

}
