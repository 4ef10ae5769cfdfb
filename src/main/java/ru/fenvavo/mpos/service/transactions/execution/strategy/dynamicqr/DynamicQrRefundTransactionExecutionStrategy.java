/*
 * Builds a dynamic QR refund on the no-card base, with the dynamic QR refund request as the
 * register step and the generic refund confirm as the confirm step, both over the caller's DTO and
 * data.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.dynamicqr;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.DynamicQrRefundRequestExecutionStrategy;

/**
 * Dynamic QR refund: the register answer completes it.
 */
public class DynamicQrRefundTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public DynamicQrRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
              final TransactionDto transactionDto,
              final TransactionData transactionData,
              final LocationListenerImpl locationListener) {
        // Unlike the QR payment, the register request here receives the shared data and takes no
        // parameters from the data holder; the confirm's type argument is inferred from the base
        // constructor's parameter.
        super(dynamicDataHolder, new DynamicQrRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData), locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // The callback handler gets its own references to the data and DTO; startTransaction binds
        // it to this strategy and to the handler in use.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }
}
