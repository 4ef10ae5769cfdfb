/*
 * Merges RepeatHandler for SendLoginAndPasswordResult with GetWorkFlowParametersHandler. It adds a
 * handle overload that also receives the AuthorizationResponse.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;

public interface SendLoginAndPasswordHandler extends RepeatHandler<SendLoginAndPasswordResult>,
        GetWorkFlowParametersHandler {

    void handle(SendLoginAndPasswordResult result, AuthorizationResponse authorizationResponse);
}
