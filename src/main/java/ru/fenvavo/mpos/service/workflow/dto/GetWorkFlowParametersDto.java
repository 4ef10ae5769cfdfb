package ru.fenvavo.mpos.service.workflow.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * Asks for the parameters of a work flow step within a session (older form of GetStepParamsDto).
 */
public class GetWorkFlowParametersDto extends DataTransferObject {

    private final String session;
    private final WorkFlowType workFlowType;
    private final String step;

    public GetWorkFlowParametersDto(String session, WorkFlowType workFlowType, String step) {
        this.session = session;
        this.workFlowType = workFlowType;
        this.step = step;
    }

    public String getSession() {
        return session;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getStep() {
        return step;
    }

}
