/*
 * Carries one step's parameters together with the session, transaction number and operational day
 * number in one object. Every field is set once in the constructor and is only read back
 * afterwards.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;
import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

/**
 * Parameters of a work flow step sent within a session (older form of SetStepParamsDto).
 */
public class SendWorkFlowParametersDto extends DataTransferObject {

    private final String session;
    /**
     * Boxed Integer, so either counter may be null.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final WorkFlowType workFlowType;
    private final String workflowStep;
    /**
     * The caller's list reference is stored as given, not copied, so later changes to that list
     * show through getParameters.
     */
    private final List<WorkFlowParameter> parameters;

    /**
     * No argument is checked, so any of them may be null.
     */
    public SendWorkFlowParametersDto(String session, Integer transactionNumber, Integer operationalDayNumber, WorkFlowType workFlowType, String workflowStep, List<WorkFlowParameter> parameters) {
        this.session = session;
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.workFlowType = workFlowType;
        this.workflowStep = workflowStep;
        this.parameters = parameters;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getWorkflowStep() {
        return workflowStep;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }

}
