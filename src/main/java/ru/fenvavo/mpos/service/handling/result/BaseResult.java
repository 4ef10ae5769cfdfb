package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Base of the service handlers' results: outcome, message and details (the host's result code).
 */
public class BaseResult<ErrorData, Data> extends Result<ErrorData, Data> {

    public BaseResult(ResultType resultType, String message) {
        super(resultType, message);
    }

    public BaseResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }

    protected BaseResult(ResultType resultType, String message, String details, ErrorData errorData, Data data) {
        super(resultType, message, details, errorData, data);
    }
}
