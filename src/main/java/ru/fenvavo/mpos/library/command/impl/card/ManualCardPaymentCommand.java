/*
 * Prepares a payment whose card data are entered by hand and starts it through
 * ServiceDispatcher.manualCardPayment. It fills the shared ProcessDataHolder with PAYMENT, CARD
 * and MANUAL and sets the wait-for-online flag. Then it passes the ManualPaymentHandler to the
 * dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ManualCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ManualPaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Command, which starts a card payment with manually entered card data.
 */
public class ManualCardPaymentCommand implements Command<ManualPaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ManualCardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ManualPaymentHandler manualPaymentHandler) {
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.MANUAL);
        // Among the payment commands here, only this one switches the flag on. Nothing in this
        // class resets it, so it stays true in the holder after execute returns.
        processDataHolder.setWaitForSendTransactionOnline(true);

        serviceDispatcher.manualCardPayment(manualPaymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null handler gives false, because instanceof is false for null.
        return callbackHandler instanceof ManualCardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
