package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.LogOutResult;

/**
 * Receives the outcome of a log out.
 */
public interface LogOutHandler extends Handler<LogOutResult> {
}
