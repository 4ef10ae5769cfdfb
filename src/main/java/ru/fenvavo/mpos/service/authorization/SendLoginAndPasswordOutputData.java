/*
 * Result object for login requests, used as the output type of the login handlers in
 * AuthorizationModuleImpl. It binds BaseOutputData to AuthorizationResponse and forwards all four
 * arguments to the parent.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;

public class SendLoginAndPasswordOutputData extends BaseOutputData<AuthorizationResponse> {

    public SendLoginAndPasswordOutputData(ResultType resultType, String operationId, String additionalErrorMessage, AuthorizationResponse response) {
        super(resultType, additionalErrorMessage, response, operationId);
    }

}
