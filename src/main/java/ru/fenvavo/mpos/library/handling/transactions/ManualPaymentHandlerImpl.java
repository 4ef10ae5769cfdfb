/*
 * Moves a manual card payment on once the service finishes its first step: the caller's callback
 * handler is asked to enter the card data.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ManualCardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.handling.ManualPaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

public class ManualPaymentHandlerImpl implements ManualPaymentHandler {
    private final ManualCardPaymentCallbackHandler callbackHandler;

    public ManualPaymentHandlerImpl(ManualCardPaymentCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(PaymentFirstStepResult result) {
        // The result argument is ignored, so every outcome produces the same single request.
        callbackHandler.onManualCardPaymentDataRequested();
    }
}
