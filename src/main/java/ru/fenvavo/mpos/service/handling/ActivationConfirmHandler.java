package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;

/**
 * Receives the outcome of confirming an activation with the code sent to the user.
 */
public interface ActivationConfirmHandler extends Handler<ActivationSecondStepResult> {
}
