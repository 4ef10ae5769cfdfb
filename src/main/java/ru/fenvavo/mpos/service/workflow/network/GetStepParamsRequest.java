/*
 * Request tagged with the JSON path "json/GetStepParams" that asks for the parameters of one
 * workflow step. It packs login and session into an authorization block and the workflow type and
 * step into a workflow block. The two constructors build the same two blocks, one from separate
 * arguments and one from a GetStepParamsDto, so either route gives the same request.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;

@JsonPath(value = "json/GetStepParams")
public class GetStepParamsRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    public GetStepParamsRequest(String login, String session, WorkFlowType workFlowType, String workflowStep) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, session);
        // No parameter values are sent with this request, so the parameter-list slot of the
        // workflow block is null.
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workflowStep, null);
    }

    public GetStepParamsRequest(GetStepParamsDto dto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), dto.getSession());
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(dto.getWorkFlowType(), dto.getStep(), null);
    }

}
