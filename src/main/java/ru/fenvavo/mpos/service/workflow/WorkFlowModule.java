package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsResponse;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsResponse;

/**
 * Work flow steps the host leads the app through: asking what a step needs and sending it.
 */
public interface WorkFlowModule {

    void getStepParams(GetStepParamsDto getStepParamsDto, SessionInternalHandler<BaseOutputData<GetStepParamsResponse>> handler);

    void setStepParams(SetStepParamsDto setStepParamsDto, SessionInternalHandler<BaseOutputData<SetStepParamsResponse>> handler);
}
