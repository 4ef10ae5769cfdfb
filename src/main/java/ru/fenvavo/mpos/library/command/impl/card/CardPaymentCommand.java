/*
 * Prepares a payment whose card data come from reading a card, then starts it through
 * ServiceDispatcher.makeCardPayment. execute first records PAYMENT, CARD and CARD_READING in the
 * shared ProcessDataHolder, so these values are in place before the dispatcher takes the
 * PaymentHandler.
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
 * Command, which starts a card payment with card reading.
 */
public class CardPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // Unlike ManualCardPaymentCommand, this leaves the wait-for-online flag in the holder
        // untouched, so whatever value it already holds is kept.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.CARD_READING);

        serviceDispatcher.makeCardPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Accepts only a CardPaymentCallbackHandler or a subtype of it. A null handler gives
        // false, because instanceof is false for null.
        return callbackHandler instanceof CardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
