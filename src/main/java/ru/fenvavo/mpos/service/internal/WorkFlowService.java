package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * The steps of the host's work flows: what a step asks for, and sending the user's answers.
 */
public interface WorkFlowService {

    void getStepParams(GetStepParamsDto getStepParamsDto, GetStepParamsHandler handler);

    void setStepParams(SetStepParamsDto setStepParamsDto, SetStepParamsHandler handler, DynamicDataHolder dynamicDataHolder);
}
