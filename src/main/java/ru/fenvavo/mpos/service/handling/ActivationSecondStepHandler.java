package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;

/**
 * Receives the outcome of sending the activation code.
 */
public interface ActivationSecondStepHandler extends Handler<ActivationSecondStepResult> {
}
