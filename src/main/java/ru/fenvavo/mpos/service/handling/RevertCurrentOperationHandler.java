package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Receives the outcome of reverting the current operation.
 */
public interface RevertCurrentOperationHandler extends Handler<BaseResult> {
}
