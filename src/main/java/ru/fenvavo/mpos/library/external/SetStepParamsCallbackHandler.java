package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the work flow step parameters (given back through setStepParams).
 */
public interface SetStepParamsCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onWorkFlowDataRequested();
}
