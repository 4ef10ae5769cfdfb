/*
 * Sends the two work flow step requests, one reading a step's parameters and one setting them, as
 * POST calls through the shared RetrofitNetworkManager instance. Each method wraps its DTO in a
 * request object, names the response class, and wraps the caller's handler in a callback receiver.
 * Nothing is returned; the caller gets the result only through the handler.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsRequest;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsResponse;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsRequest;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsResponse;

/**
 * Posts the work flow step requests; answers come back through the given handlers.
 */
public class WorkFlowModuleImpl implements WorkFlowModule {

    @Override
    public void getStepParams(GetStepParamsDto getStepParamsDto, SessionInternalHandler<BaseOutputData<GetStepParamsResponse>> handler) {
        // The handler is not called here; the receiver reports success, error and exception each
        // as one BaseOutputData.
        RetrofitNetworkManager.getInstance().executePostRequest(new GetStepParamsRequest(getStepParamsDto),
                GetStepParamsResponse.class, new GetStepParamsNetworkCallbackReceiver(handler));
    }

    @Override
    public void setStepParams(SetStepParamsDto setStepParamsDto, SessionInternalHandler<BaseOutputData<SetStepParamsResponse>> handler) {
        // Same pattern as getStepParams, with the set-step request, response class and receiver.
        RetrofitNetworkManager.getInstance().executePostRequest(new SetStepParamsRequest(setStepParamsDto),
                SetStepParamsResponse.class, new SetStepParamsNetworkCallbackReceiver(handler));
    }
}
