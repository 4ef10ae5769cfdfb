package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.WorkFlowData;

/**
 * Outcome of a login or registration, with the work flow the host asks to go through next.
 */
public class SendLoginAndPasswordResult extends BaseResult {

    private final WorkFlowData workFlowData;

    /**
     * The result code comes before the description, as the host's output gives them.
     */
    public SendLoginAndPasswordResult(ResultType resultType, String resultCode, String description, WorkFlowData workFlowData) {
        super(resultType, description, resultCode);
        this.workFlowData = workFlowData;
    }

    public WorkFlowData getWorkFlowData() {
        return workFlowData;
    }

    /**
     * True when the host gave a work flow to go through.
     */
    public boolean isWorkFlowExisted() {
        return workFlowData != null && workFlowData.isWorkFlowExisted();
    }
}
