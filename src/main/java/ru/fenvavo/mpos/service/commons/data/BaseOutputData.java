/*
 * Carries the outcome of a network call: a result type from this package's enum, a description,
 * the typed response and a result code.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class BaseOutputData<T extends BaseResponse> {

    private final ResultType resultType;
    private final String description;
    private final T response;
    private final String resultCode;

    public BaseOutputData(ResultType resultType, String description, T response, final String resultCodeParameter) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
        // The response's own code takes priority; the parameter is used only when response is
        // null, so a null response with a null parameter leaves the code null.
        resultCode = response != null ? response.getResultCode() : resultCodeParameter;
    }

    public String getResultCode() {
        return resultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public T getResponse() {
        return response;
    }
}
