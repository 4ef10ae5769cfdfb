/*
 * Runs an Alipay refund on the shared abstract strategy. The refund-request and refund-confirm
 * strategies and a single register callback handler all share the same TransactionData and
 * TransactionDto. Unlike the payment flow, startTransaction sends the register request as soon as
 * setup finishes, so sendOnline has nothing to do and is empty.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.alipay;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.AlipayRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayRefundTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    /**
     * Bound to this strategy and the current handler inside startTransaction, just before the
     * register request that uses it.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public AlipayRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                    final TransactionDto transactionDto,
                                                    final TransactionData transactionData,
                                                    final LocationListenerImpl locationListener) {
        super(dynamicDataHolder,
                new AlipayRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData),
                locationListener);
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }

    @Override
    public void startTransaction(final TransactionInternalHandler handler) {
        // A null argument keeps the previously stored handler; the handler must be non-null by the
        // time onSendRegisterRequest is called.
        if (handler != null) {
            this.handler = handler;
        }
        // Tracking is started here and then stopped almost at once in registerTransaction, so it
        // covers only the setup steps between the two calls.
        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        // The register request goes out straight away, so callers must not expect to call
        // sendOnline to trigger it.
        registerTransaction(transactionRegisterInternalCallbackHandler);
    }

    private void registerTransaction(final TransactionRegisterInternalCallbackHandler transactionRegisterCallbackReceiver) {
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REGISTER);

        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterCallbackReceiver);
    }

    /**
     * Left empty because startTransaction has already sent the register request; calling this
     * sends nothing.
     */
    @Override
    public void sendOnline() {

    }
}
