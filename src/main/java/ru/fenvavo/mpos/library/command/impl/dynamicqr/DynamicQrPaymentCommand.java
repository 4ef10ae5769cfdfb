/*
 * Starts a dynamic QR payment. When execute runs, it records in the shared ProcessDataHolder that
 * the operation is a payment made by dynamic QR, then passes the caller's PaymentHandler to the
 * ServiceDispatcher. The command accepts only callback handlers that implement
 * DynamicQrPaymentCallbackHandler, and it reports itself as required.
 */
package ru.fenvavo.mpos.library.command.impl.dynamicqr;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.DynamicQrPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class DynamicQrPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public DynamicQrPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // Both holder values are set before the dispatcher call, so the transaction type and
        // interaction kind are already recorded when the payment starts.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.DYNAMIC_QR);
        serviceDispatcher.makeDynamicQrPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // An instanceof test, so a null handler yields false.
        return callbackHandler instanceof DynamicQrPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
