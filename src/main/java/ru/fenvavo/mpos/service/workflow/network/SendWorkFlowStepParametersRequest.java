/*
 * Request that submits values for a workflow step, made of three blocks: session-only
 * authorization with a null login, counters holding the transaction number and operational day
 * number, and a workflow block with type, step and the parameter list. The two constructors build
 * the same blocks, from separate arguments or from a SendWorkFlowParametersDto. Its fields carry
 * no @Expose marks and the class has no JsonPath annotation, although SetStepParamsRequest fills
 * the very same three blocks the same way.
 */
package ru.fenvavo.mpos.service.workflow.network;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;

public class SendWorkFlowStepParametersRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    private CountersRequestDataCollector countersRequestDataCollector;
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    /**
     * The counters arrive as boxed Integers, so a null transaction or operational-day number is
     * not rejected here and is handed on to the counters block as is.
     */
    public SendWorkFlowStepParametersRequest(String session,
                                             Integer transactionNumber,
                                             Integer operationalDayNumber,
                                             WorkFlowType workFlowType,
                                             String workflowStep,
                                             List<WorkFlowParameter> parameterList) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, session);
        // The third counters slot is always null here; only the transaction and operational-day
        // numbers travel with this request.
        this.countersRequestDataCollector = new CountersRequestDataCollector(transactionNumber, operationalDayNumber, null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workflowStep, parameterList);
    }

    public SendWorkFlowStepParametersRequest(SendWorkFlowParametersDto dto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, dto.getSession());
        this.countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(), dto.getOperationalDayNumber(), null);
        // Each dto getter matches one argument of the other constructor, so equal inputs give
        // equal requests whichever route is used.
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(dto.getWorkFlowType(), dto.getWorkflowStep(), dto.getParameters());
    }
}
