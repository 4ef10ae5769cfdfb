/*
 * Delivers logout results to a LogOutInternalHandler as LogOutOutputData. Unlike the other
 * receivers here, it implements NetworkRequestCallbackReceiver directly and keeps its own handler
 * field. Success and error differ only in ResultType, and an exception supplies its result string,
 * a code from ExceptionParser and a null response.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.LogOutInternalHandler;
import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Implementation of universal result interpreter in network request callback receiver
 */
public class LogOutRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<LogOutResponse> {

    private final LogOutInternalHandler handler;

    public LogOutRequestNetworkCallbackReceiver(LogOutInternalHandler callback) {
        this.handler = callback;
    }

    @Override
    public void onSuccess(LogOutResponse response) {
        // LogOutOutputData takes the result string before the code, the reverse of the activation
        // and login output data, so the getter calls must stay in this order.
        handler.onResult(
                new LogOutOutputData(
                        ResultType.SUCCESSFUL,
                        response.getResultString(),
                        response.getResultCode(),
                        response
                )
        );
    }

    @Override
    public void onError(LogOutResponse response) {
        handler.onResult(
                new LogOutOutputData(
                        ResultType.WITH_ERROR,
                        response.getResultString(),
                        response.getResultCode(),
                        response
                )
        );
    }

    @Override
    public void onException(MappedException exception) {
        handler.onResult(
                new LogOutOutputData(
                        ResultType.WITH_EXCEPTION,
                        exception.getResultString(),
                        new ExceptionParser().parseResultCode(exception),
                        null
                )
        );
    }

    /**
     * Retry notices produce no call to the handler, so it hears only the final success, error or
     * exception.
     */
    @Override
    public void onRepeat(int nextRetryAfter) {

    }

}
