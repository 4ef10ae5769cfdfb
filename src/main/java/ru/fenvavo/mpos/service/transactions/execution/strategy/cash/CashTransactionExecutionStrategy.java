package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Base of operations made without a card (cash, and the e-commerce and QR ones built on it). A
 * cash payment or expense is registered when it is sent online (the caller first takes the money);
 * the others (refunds, e-commerce and QR payments) are registered as soon as they start. The
 * register answer asks for the customer's data, and the confirm request completes the operation.
 * Subclasses set the DTO, the data and the register callback handler in their constructors.
 */
public abstract class CashTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    protected TransactionData transactionData;
    protected TransactionDto transactionDto;
    protected TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler;

    public CashTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                            final OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse,
                                                    TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                            final ConfirmRequestExecutionStrategy<TransactionInternalHandler, ?> confirmRequestExecutionStrategy,
                                            final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
    }

    @Override
    public void startTransaction(final TransactionInternalHandler handler) {
        // Null keeps the handler already held, as a retry passes null.
        if (handler != null) {
            this.handler = handler;
        }
        locationListener.init();
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        transactionRegisterInternalCallbackHandler.setTransactionExecutionStrategy(this);
        transactionRegisterInternalCallbackHandler.setHandler(this.handler);
        this.handler.onTransactionInit();
        if (!isRegisteredWhenSentOnline()) {
            registerTransaction();
        }
    }

    /**
     * Registers a cash payment or expense; the other operations were registered when they started.
     */
    @Override
    public void sendOnline() {
        if (isRegisteredWhenSentOnline()) {
            registerTransaction();
        }
    }

    /**
     * Only the cash payment request (used by payments and expenses) waits for the caller to send
     * the operation online.
     */
    private boolean isRegisteredWhenSentOnline() {
        return onlineRequestExecutionStrategy instanceof CashPaymentRequestExecutionStrategy;
    }

    private void registerTransaction() {
        locationListener.tearDown();
        setLastExecutedRequest(TransactionRequest.REGISTER);
        handler.onSendRegisterRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(transactionRegisterInternalCallbackHandler);
    }

    @Override
    public void sendTransactionReversalRequest(final RevertMode revertMode) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        // Unset targets default to the previous operation of the current day, e.g. 15 reverses 14.
        if (transactionDto.getTransactionNumberForReversal() == null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber() - 1);
        }
        if (transactionDto.getOperationalDayNumberForReversal() == null) {
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
        new ReversalRequestExecutionStrategy(revertMode, transactionDto, transactionData)
                .createAndExecuteTransactionRequest(handler);
    }

    /**
     * The DTO is updated first and the data copies it, so both hold the same numbers.
     */
    public void setData(final Integer operationalDayNumber, final Integer transactionNumber) {
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}
