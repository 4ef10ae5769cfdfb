package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Receives the outcome of sending work flow step parameters.
 */
public interface SetStepParamsHandler extends Handler<BaseResult> {
}
