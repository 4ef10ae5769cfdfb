/*
 * Builds the execution strategy for dynamic QR transactions, which run without a card reader,
 * switching on the transaction type captured by the base factory. It first records DYNAMIC_QR and
 * the type in the shared TransactionData. Payment and refund get dedicated QR strategies. Cancel
 * is assembled from generic reversal parts: an online full-reversal request step and a reversal
 * confirm step, wrapped by ReversalTransactionExecutionStrategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReversalConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReversalTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.dynamicqr.DynamicQrPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.dynamicqr.DynamicQrRefundTransactionExecutionStrategy;

public class DynamicQrTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    public DynamicQrTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
                                                            TransactionData transactionData,
                                                            DynamicDataHolder dynamicDataHolder,
                                                            LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // Like the card factory, this runs before the switch, so an unsupported type still leaves
        // transactionData updated before the exception is thrown.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.DYNAMIC_QR);
        switch (transactionType) {
            case PAYMENT:
                return new DynamicQrPaymentTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
            case CANCEL:
                // Both steps get the same DTO and data instances, so contact details the confirm
                // step copies into them are shared with the request step and the wrapping
                // strategy. RevertMode.FULL makes the cancel a full reversal.
                return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                        new ReversalRequestExecutionStrategy(RevertMode.FULL, transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
            case REFUND:
                return new DynamicQrRefundTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
            default:
                // Any type other than PAYMENT, CANCEL or REFUND, for example EXPENSE, is rejected;
                // a null type throws a NullPointerException at the switch instead.
                throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");
        }
    }
}
