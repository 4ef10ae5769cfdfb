package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;

/**
 * Receives the payment step result; failures go to onError.
 */
public interface TransactionCallbackHandler extends VirtualPinKeyboardCallback {

    void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData);
}
