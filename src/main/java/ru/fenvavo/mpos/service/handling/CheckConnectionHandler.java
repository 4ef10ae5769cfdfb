package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;

/**
 * Receives the outcome of a connection check with the host.
 */
public interface CheckConnectionHandler extends Handler<CheckConnectionResult> {
}
