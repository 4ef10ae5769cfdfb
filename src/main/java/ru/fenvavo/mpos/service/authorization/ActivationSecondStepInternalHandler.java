package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the outcome of the activation code request.
 */
public interface ActivationSecondStepInternalHandler extends InternalHandler<ActivationSecondStepOutputData> {
}
