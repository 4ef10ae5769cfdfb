/*
 * Prepares an expense transaction read from a physical card and then starts it. execute writes the
 * transaction type, the card data retrieval type and the money interaction type into the shared
 * ProcessDataHolder. Only after that does it hand the payment handler to
 * ServiceDispatcher.makeCardPayment. CardPaymentCommand makes the same dispatcher call, and the
 * EXPENSE type stored here is the only thing that sets the two apart.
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
 * Command, which starts a card expense transaction with card reading.
 */
public class CardExpenseCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CardExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // All three settings are in the holder before the dispatcher call, so anything that reads
        // the holder during the payment sees them.
        processDataHolder.setTransactionType(TransactionTypeConv.EXPENSE);
        processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.CARD_READING);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        serviceDispatcher.makeCardPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
