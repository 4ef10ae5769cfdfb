package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

/**
 * Output and inputter of result of first stage of the handling manual payment, delivered via
 * {@link PaymentFirstStepResult} object.
 */
public interface ManualPaymentHandler extends Handler<PaymentFirstStepResult> {

}
