/*
 * Records EXPENSE and CASH in the shared ProcessDataHolder and then calls the same makeCashPayment
 * as CashPaymentCommand. Both commands accept CashPaymentCallbackHandler and check nothing else.
 */
package ru.fenvavo.mpos.library.command.impl.cash;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Starts a cash expense; only the EXPENSE type in the holder tells it from a payment.
 */
public class CashExpenseCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CashExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // The type is written before makeCashPayment runs, because it is the only value that
        // differs from a cash payment.
        processDataHolder.setTransactionType(TransactionTypeConv.EXPENSE);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        serviceDispatcher.makeCashPayment(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // This is the same check as in CashPaymentCommand; no amount is required here.
        return callbackHandler instanceof CashPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
