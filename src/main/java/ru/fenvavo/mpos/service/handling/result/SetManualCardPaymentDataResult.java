/*
 * Reports the outcome of setting manual card payment data through only a result type and message
 * passed to BaseResult.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class SetManualCardPaymentDataResult extends BaseResult<BaseErrorData, BaseData> {

    public SetManualCardPaymentDataResult(ResultType resultType, String message) {
        super(resultType, message);
    }

}
