/*
 * Maps the login output into its result field by field and derives the work-flow part from the
 * host's response.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.authorization.converter.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;

/**
 * Turns a login's output into its result: the outcome with the host's description and code, and
 * the registration work flow when the host gave one.
 */
public class AuthorizationOutputDataToAuthorizationResultConverter
        implements Converter<SendLoginAndPasswordOutputData, SendLoginAndPasswordResult> {

    @Override
    public SendLoginAndPasswordResult convert(SendLoginAndPasswordOutputData source) {
        return new SendLoginAndPasswordResult(
                source.getResultType(),
                source.getResultCode(),
                source.getDescription(),
                collectWorkFlowData(source.getResponse()));
    }

    /**
     * With no response, or no work-flow block, it reports no work flow at all. Otherwise it
     * converts the register work flows, and if there is at least one, the type is REGISTER and the
     * starting step is the first flow's step. Example: two register flows give true, REGISTER, the
     * first flow's step and both flows. An empty list gives false and NONE but still carries that
     * empty list.
     */
    private WorkFlowData collectWorkFlowData(AuthorizationResponse response) {
        if (response == null || response.getWorkFlow() == null) {
            return new WorkFlowData(false, WorkFlowType.NONE, null, null);
        }
        List<WorkFlow> registerWorkFlows = new WorkFlowListConverter().convert(response.getWorkFlow().getRegisterWorkflow());
        boolean existed = registerWorkFlows != null && !registerWorkFlows.isEmpty();
        return new WorkFlowData(existed,
                existed ? WorkFlowType.REGISTER : WorkFlowType.NONE,
                existed ? registerWorkFlows.get(0).getStep() : null,
                registerWorkFlows);
    }
}
