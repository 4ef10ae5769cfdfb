package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Told that a registration flow may start.
 */
public interface RegisterHandler extends Handler<VoidResult> {
}
