/*
 * Maps each of the three outcomes of the set-step-params call to one BaseOutputData for the
 * handler held by the base class. On success the message is null. On error the message is the
 * response's result string. On an exception there is no response, and the code comes from
 * ExceptionParser.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Reports each outcome of json/SetStepParams as one output.
 */
public class SetStepParamsNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SetStepParamsResponse, SessionInternalHandler<BaseOutputData<SetStepParamsResponse>>> {

    public SetStepParamsNetworkCallbackReceiver(SessionInternalHandler<BaseOutputData<SetStepParamsResponse>> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SetStepParamsResponse response) {
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, response, response.getResultCode()));
    }

    @Override
    public void onError(SetStepParamsResponse response) {
        // The response is passed along even on error, so the handler can read its other fields.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException e) {
        // A new ExceptionParser is made for each exception just to derive the code.
        handler.onResult(new BaseOutputData<SetStepParamsResponse>(ResultType.WITH_EXCEPTION, e.getResultString(), null,
                new ExceptionParser().parseResultCode(e)));
    }
}
