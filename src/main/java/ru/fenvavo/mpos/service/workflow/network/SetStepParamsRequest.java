/*
 * Request tagged with the JSON path "json/SetStepParams" that submits values for one workflow
 * step. It joins a session-only authorization block with a null login, a counters block with the
 * transaction and operational day numbers, and a workflow block holding type, step and parameters.
 * Its fields are marked @Expose, so a Gson instance limited to exposed fields still writes all
 * three blocks. Both constructors produce the same blocks, either from separate arguments or from
 * a SetStepParamsDto.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

@JsonPath(value = "json/SetStepParams")
public class SetStepParamsRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    public SetStepParamsRequest(String session,
                                Integer transactionNumber,
                                Integer operationalDayNumber,
                                WorkFlowType workFlowType,
                                String workflowStep,
                                List<WorkFlowParameter> parameterList) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, session);
        // Only the transaction and operational-day numbers are counted here; the third slot of the
        // counters block is always null.
        this.countersRequestDataCollector = new CountersRequestDataCollector(transactionNumber, operationalDayNumber, null);
        // Unlike GetStepParamsRequest, the parameter list is filled, since this request carries
        // the step's values.
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workflowStep, parameterList);
    }

    public SetStepParamsRequest(SetStepParamsDto dto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, dto.getSession());
        this.countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(), dto.getOperationalDayNumber(), null);
        // The dto getters line up one to one with the argument constructor, so both routes give
        // the same request for equal inputs.
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(dto.getWorkFlowType(), dto.getWorkflowStep(), dto.getParameters());
    }


}
