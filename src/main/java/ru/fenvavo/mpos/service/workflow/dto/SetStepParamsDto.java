package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;
import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

/**
 * Parameters the user gave for the current step of the payment work flow. The service fills the session and the counters.
 */
public class SetStepParamsDto extends DataTransferObject {

    private final WorkFlowType workFlowType;
    private final String workflowStep;
    private final List<WorkFlowParameter> parameters;
    private String session;
    private Integer transactionNumber;
    private Integer operationalDayNumber;

    /**
     * The step is the current one of the given payment work flow (none when no work flow is set).
     */
    public SetStepParamsDto(WorkFlow workFlow, List<WorkFlowParameter> parameters) {
        this.workFlowType = WorkFlowType.PAYMENT;
        this.workflowStep = workFlow != null ? workFlow.getStep() : null;
        this.parameters = parameters;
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

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

}
