/*
 * Reports the outcome of a security-violation request to its internal handler as
 * SecurityViolationOutputData. On success or server error the result text is the description of
 * the response's nested response object, not a result string, and the response is kept. On
 * exception only a parsed code is passed.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.SecurityViolationInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.SecurityViolationOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Security violation callback.
 */
public class SecurityViolationRequestNetworkCallbackReceiver
        implements NetworkRequestCallbackReceiver<SecurityViolationResponse> {

    /**
     * Internal handler.
     */
    private final SecurityViolationInternalHandler handler;

    /**
     * Creates an instance of security violation request callback receiver.
     *
     * @param handler internal handler
     */
    public SecurityViolationRequestNetworkCallbackReceiver(SecurityViolationInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(SecurityViolationResponse response) {
        // response.getResponse() must be non-null here, or the description lookup throws before
        // the handler is called.
        handler.onResult(new SecurityViolationOutputData(ResultType.SUCCESSFUL,
                response.getResponse().getDescription(), response, response.getResultCode()));
    }

    @Override
    public void onError(SecurityViolationResponse response) {
        handler.onResult(new SecurityViolationOutputData(ResultType.WITH_ERROR,
                response.getResponse().getDescription(), response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException exception) {
        ExceptionParser exceptionParser = new ExceptionParser();
        // Both text and response are null on this path, so the handler sees only the result type
        // and the code from ExceptionParser.
        handler.onResult(new SecurityViolationOutputData(ResultType.WITH_EXCEPTION, null, null,
                exceptionParser.parseResultCode(exception)));
    }

    /**
     * Retry notices are not forwarded.
     */
    @Override
    public void onRepeat(int attempts) {

    }
}
