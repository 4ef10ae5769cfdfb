/*
 * Internal result of loading the terminal configuration, pairing its result type with an
 * ErrorHandler. Both fields are set once in the constructor without null checks and are exposed
 * only through getters.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public class LoadTerminalConfigurationResult extends InternalResult {
    private final ResultType resultType;
    private final ErrorHandler errorHandler;

    public LoadTerminalConfigurationResult(final ResultType resultType, final ErrorHandler errorHandler) {
        this.resultType = resultType;
        this.errorHandler = errorHandler;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

}
