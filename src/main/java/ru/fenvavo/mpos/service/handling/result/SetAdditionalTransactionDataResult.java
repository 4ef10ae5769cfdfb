/*
 * Reports setting additional transaction data with only a result type and message, as a BaseResult
 * typed with BaseErrorData and BaseData.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class SetAdditionalTransactionDataResult extends BaseResult<BaseErrorData, BaseData> {

    public SetAdditionalTransactionDataResult(ResultType resultType, String message) {
        super(resultType, message);
    }
}
