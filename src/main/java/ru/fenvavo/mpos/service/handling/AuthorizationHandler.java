package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Told that an authorization flow may start.
 */
public interface AuthorizationHandler extends Handler<VoidResult> {
}
