/*
 * Reports a security violation using only result type, message and details, as a BaseResult typed
 * with BaseErrorData and BaseData.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class SecurityViolationResult extends BaseResult<BaseErrorData, BaseData> {
    public SecurityViolationResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
