package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

/**
 * Told that a payment flow may start.
 */
public interface PaymentHandler extends Handler<PaymentFirstStepResult> {
}
