/*
 * Result object for activation confirmation, carrying the outcome type, operation id, an extra
 * error message and the AuthorizationResponse through the base constructor chain.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;

public class ActivationConfirmOutputData extends BaseOutputActivationData<AuthorizationResponse> {

    public ActivationConfirmOutputData(ResultType resultType, String operationId, String additionalErrorMessage, AuthorizationResponse response) {
        super(resultType, additionalErrorMessage, response, operationId);
    }
}
