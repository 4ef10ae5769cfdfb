/*
 * Reports only the result type, message and details of an operation parameters request, typed as
 * BaseResult with BaseErrorData and BaseData.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class GetOperationParametersResult extends BaseResult<BaseErrorData, BaseData> {

    public GetOperationParametersResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
