package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;

/**
 * Receives the outcome of the registration request.
 */
public interface SendRegisterDataInternalHandler extends SessionInternalHandler<SendRegisterDataOutputData> {
}
