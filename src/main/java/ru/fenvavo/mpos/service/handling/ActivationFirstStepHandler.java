package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;

/**
 * Receives the outcome of asking the host to send an activation code.
 */
public interface ActivationFirstStepHandler extends Handler<ActivationFirstStepResult> {
}
