/*
 * Reports a session test outcome with result type, message and details, typed as BaseResult over
 * BaseErrorData and BaseData.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class TestSessionResult extends BaseResult<BaseErrorData, BaseData> {

    public TestSessionResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
