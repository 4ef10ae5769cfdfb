/*
 * Result object for logout that binds BaseOutputData to LogOutResponse and passes its result type,
 * operation id, session id and response to the parent constructor.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.LogOutResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class LogOutOutputData extends BaseOutputData<LogOutResponse> {
    public LogOutOutputData(ResultType resultType, String operationId, String sessionId, LogOutResponse response) {
        super(resultType, operationId, response, sessionId);
    }
}
