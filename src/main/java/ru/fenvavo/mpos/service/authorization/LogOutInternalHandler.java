package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the outcome of the logout request.
 */
public interface LogOutInternalHandler extends InternalHandler<LogOutOutputData> {
}
