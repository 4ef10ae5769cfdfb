/*
 * Two asynchronous calls to the work flow module. Each first stamps the request DTO with data from
 * a dynamic data holder, then passes a callback that turns the module's output into a result for
 * the caller's handler. getStepParams reads the login and session from the holder given to the
 * constructor. setStepParams reads the session and counters from the holder passed with the call.
 * Neither method returns a value: the outcome reaches the caller only through the handler, when
 * the module invokes the callback.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.workflow.WorkFlowModule;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * Fills the session data into the work flow requests and turns their answers into the caller's
 * results.
 */
public class WorkFlowServiceImpl implements WorkFlowService {

    private final WorkFlowModule workFlowModule;
    private final DynamicDataHolder dynamicDataHolder;

    public WorkFlowServiceImpl(WorkFlowModule workFlowModule, DynamicDataHolder dynamicDataHolder) {
        this.workFlowModule = workFlowModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void getStepParams(GetStepParamsDto getStepParamsDto, GetStepParamsHandler handler) {
        // The caller's DTO is changed in place. The login and session are read at call time, not
        // when the module answers.
        getStepParamsDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        getStepParamsDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        // The catalogs are unwrapped two levels deep. A missing response or a missing catalogs
        // wrapper gives null instead of an exception, while the result type, description and code
        // always pass through.
        workFlowModule.getStepParams(getStepParamsDto, outputData -> handler.handle(new GetStepParamsResult<>(
                outputData.getResultType(), outputData.getDescription(), outputData.getResultCode(),
                outputData.getResponse() != null && outputData.getResponse().getCatalogs() != null
                        ? outputData.getResponse().getCatalogs().getCatalogs() : null)));
    }

    /**
     * The parameters go with the current operation's counters.
     */
    @Override
    public void setStepParams(SetStepParamsDto setStepParamsDto, SetStepParamsHandler handler, DynamicDataHolder dynamicDataHolder) {
        // This uses the dynamicDataHolder parameter, which shadows the field, so the holder given
        // to the constructor plays no part here.
        setStepParamsDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        setStepParamsDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        setStepParamsDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        workFlowModule.setStepParams(setStepParamsDto, outputData -> handler.handle(new BaseResult<>(
                outputData.getResultType(), outputData.getDescription(), outputData.getResultCode())));
    }
}
