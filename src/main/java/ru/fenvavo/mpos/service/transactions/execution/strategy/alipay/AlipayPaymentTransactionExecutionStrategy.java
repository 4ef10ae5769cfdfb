/*
 * Drives an Alipay payment on top of the shared abstract strategy. The constructor passes an
 * online payment-request strategy and a confirm strategy to the superclass, and builds one
 * register callback handler over the same TransactionData and TransactionDto. startTransaction
 * must run first: it stores the handler, starts location tracking, stamps amount and date, binds
 * the callback handler to this strategy and handler, and reports init. sendOnline then stops
 * location tracking and sends the register request. A reversal fills in missing reversal numbers
 * from the current ones and sends its own request.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.alipay;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.AlipayPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.AlipayPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayPaymentTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    /**
     * Created once and reused for the register request; it learns this strategy and the handler
     * only in startTransaction, so registering before that call leaves it without either.
     */
    private final TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public AlipayPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                     final TransactionDto transactionDto,
                                                     final TransactionData transactionData,
                                                     final LocationListenerImpl locationListener) {
        // Request parameters are read from the data holder using the DTO's PI data type at
        // construction time, so a later change to that type does not reach the payment request.
        super(dynamicDataHolder,
                new AlipayPaymentRequestExecutionStrategy(transactionDto,
                        getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new AlipayPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData),
                locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData, transactionDto);
    }

    @Override
    public void sendOnline() {
        registerTransaction( transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void startTransaction(final TransactionInternalHandler handler) {
        // A null argument keeps the handler set earlier; if none was ever set, the
        // onTransactionInit call below throws NullPointerException.
        if (handler != null) {
            this.handler = handler;
        }
        // init here and tearDown in registerTransaction bracket location tracking between starting
        // the transaction and sending the register request.
        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        // The date is taken when the transaction starts, not when the register request is sent.
        transactionData.setTransactionDate(new Date());

        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        this.handler.onTransactionInit();
    }

    private void registerTransaction(final TransactionRegisterInternalCallbackHandler transactionRegisterCallbackReceiver) {
        locationListener.tearDown();
        // The last executed request is recorded as REGISTER before the handler is notified and the
        // request is sent.
        setLastExecutedRequest(TransactionRequest.REGISTER);

        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterCallbackReceiver);
    }

    @Override
    public void sendTransactionReversalRequest(final RevertMode revertMode) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        transactionDto.setCardNumber(transactionData.getCardNumber());
        // With no explicit target, the reversal defaults to the transaction numbered one below the
        // current one, e.g. current number 15 reverses 14.
        if(transactionDto.getTransactionNumberForReversal() == null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);
        }
        // The operational day defaults to the current one, so the default reversal stays within
        // the same day.
        if(transactionDto.getOperationalDayNumberForReversal() == null) {
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
        // A new reversal strategy is built on each call, and its results go straight to the
        // handler rather than through the register callback handler.
        new ReversalRequestExecutionStrategy(revertMode, transactionDto, transactionData)
                .createAndExecuteTransactionRequest(handler);
    }

    /**
     * Numbers are written to the DTO first and then copied from the DTO into TransactionData, so
     * both objects hold the same values.
     */
    public void setData(final Integer operationalDayNumber, final Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}
