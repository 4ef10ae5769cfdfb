/*
 * Abstract base for activation results, narrowing BaseOutputData to responses derived from
 * BaseResponse and passing all four constructor arguments to the parent in the same order.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public abstract class BaseOutputActivationData<T extends BaseResponse> extends BaseOutputData<T> {

    public BaseOutputActivationData(ResultType resultType, String operationId, T response, String additionalErrorMessage) {
        super(resultType, operationId, response, additionalErrorMessage);
    }
}
