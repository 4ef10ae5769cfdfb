package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;

/**
 * Receives the outcome of the password change request.
 */
public interface ChangePasswordInternalHandler extends SessionInternalHandler<ChangePasswordOutputData> {
}
