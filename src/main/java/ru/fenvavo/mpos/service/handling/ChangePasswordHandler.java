package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Told that a password change flow may start.
 */
public interface ChangePasswordHandler extends Handler<VoidResult> {
}
