package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;

/**
 * Receives the parameters of the current work flow step.
 */
public interface GetStepParamsHandler extends Handler<GetStepParamsResult> {
}
