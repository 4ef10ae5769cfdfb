/*
 * Marks the shared ProcessDataHolder as an Alipay payment and hands the handler to the
 * ServiceDispatcher's makeAlipayPayment. It differs from WorkFlowAlipayPaymentCommand only in the
 * dispatcher method it calls, and both accept the same callback handler type.
 */
package ru.fenvavo.mpos.library.command.impl.alipay;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Starts an Alipay payment.
 */
public class AlipayPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public AlipayPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // Type and interaction are set before the dispatcher call, so the payment starts with
        // PAYMENT and ALIPAY recorded. Values left by an earlier process are overwritten.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);
        serviceDispatcher.makeAlipayPayment(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Availability depends only on the callback handler type; no amount or other holder data
        // is checked here.
        return callbackHandler instanceof AlipayPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
