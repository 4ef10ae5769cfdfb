/*
 * Same steps as the plain dynamic QR command, except that the dispatcher call is
 * makeWorkFlowDynamicQrPayment. It sets the same transaction type and interaction kind, accepts
 * the same handler type and is also required.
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

public class WorkFlowDynamicQrPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public WorkFlowDynamicQrPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // The holder is filled before dispatch, as in the non-workflow command; only the
        // dispatcher method differs.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.DYNAMIC_QR);
        serviceDispatcher.makeWorkFlowDynamicQrPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // The accepted handler type is the same as the plain command's, so this check alone cannot
        // tell the two commands apart.
        return callbackHandler instanceof DynamicQrPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
