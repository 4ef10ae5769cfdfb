package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the outcome of the activation first step request.
 */
public interface ActivationFirstStepInternalHandler extends InternalHandler<ActivationFirstStepOutputData> {
}
