/*
 * Holds the outcome of a library operation for its callbacks, immutable once built. The public
 * constructors set only the outcome, description and result code, leaving both payloads null.
 * Subclasses call the protected constructor to attach error data or data. Every constructor ends
 * in the five-argument one, so all fields are assigned in one place.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Result handed to the library's callbacks: the outcome, the host's description and result code,
 * and either error data or data.
 */
public class Result<ErrorData, Data> extends InternalResult {

    private final ResultType resultType;
    private final String description;
    private final String resultCode;
    private final ErrorData errorData;
    private final Data data;

    public Result(ResultType resultType) {
        this(resultType, null, null, null, null);
    }

    public Result(ResultType resultType, String description) {
        this(resultType, description, null, null, null);
    }

    public Result(ResultType resultType, String description, String resultCode) {
        this(resultType, description, resultCode, null, null);
    }

    /**
     * Subclasses such as PrinterResult work out the description and result code from their
     * payloads before calling this.
     */
    protected Result(ResultType resultType, String description, String resultCode, ErrorData errorData, Data data) {
        this.resultType = resultType;
        this.description = description;
        this.resultCode = resultCode;
        this.errorData = errorData;
        this.data = data;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public String getResultCode() {
        return resultCode;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        // Leaves out errorData and data, so a logged result shows only its outcome, description
        // and code.
        return String.format("ResultType: %s, Description: %s, ResultCode: %s", resultType, description, resultCode);
    }
}
