/*
 * Prepares a card-read payment and starts it through ServiceDispatcher.makeWorkFlowCardPayment
 * instead of makeCardPayment. The shared ProcessDataHolder gets the same three values as in
 * CardPaymentCommand: PAYMENT, CARD_READING and CARD. It also accepts the same
 * CardPaymentCallbackHandler, so the two commands differ only in which dispatcher method they
 * call.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Command, which starts a workflow card payment with card reading.
 */
public class WorkFlowCardPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public WorkFlowCardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.CARD_READING);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);

        // Dispatching comes last, after the holder is filled, so anything that reads the holder
        // during the payment sees the values written just above.
        serviceDispatcher.makeWorkFlowCardPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null handler gives false, because instanceof is false for null.
        return callbackHandler instanceof CardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
