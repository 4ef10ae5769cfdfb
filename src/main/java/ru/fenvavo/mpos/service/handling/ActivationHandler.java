package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Told that an activation flow may start.
 */
public interface ActivationHandler extends Handler<VoidResult> {
}
