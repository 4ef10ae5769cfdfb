package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * The work flow the host asks to go through after a step: whether there is one, its kind, its
 * first step and its flows.
 */
public class WorkFlowData {
    private final boolean workFlowExisted;
    private final WorkFlowType workFlowType;
    private final String step;
    private final List<WorkFlow> workFlows;

    public WorkFlowData(boolean workFlowExisted, WorkFlowType workFlowType, String step, List<WorkFlow> workFlows) {
        this.workFlowExisted = workFlowExisted;
        this.workFlowType = workFlowType;
        this.step = step;
        this.workFlows = workFlows;
    }

    public boolean isWorkFlowExisted() {
        return workFlowExisted;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getStep() {
        return step;
    }

    public List<WorkFlow> getWorkFlows() {
        return workFlows;
    }
}
