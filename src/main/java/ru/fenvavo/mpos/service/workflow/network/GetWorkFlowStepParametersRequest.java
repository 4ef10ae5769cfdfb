/*
 * Builds a request for a workflow step's parameters that identifies the caller by session alone,
 * leaving the login slot of the authorization block null. Unlike GetStepParamsRequest, it carries
 * no JsonPath annotation and its fields have no @Expose marks. Both constructors yield the same
 * authorization and workflow blocks, one from arguments and one from a GetWorkFlowParametersDto.
 */
package ru.fenvavo.mpos.service.workflow.network;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;

public class GetWorkFlowStepParametersRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    public GetWorkFlowStepParametersRequest(String session, WorkFlowType workFlowType, String step, List<Catalog> catalogList) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, session);
        // The workflow block gets a null parameter list, since this request only names the type
        // and step whose parameters are wanted.
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, step, null);
    }

    public GetWorkFlowStepParametersRequest(GetWorkFlowParametersDto dto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, dto.getSession());
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(dto.getWorkFlowType(), dto.getStep(), null);
    }
}
