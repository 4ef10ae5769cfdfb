/*
 * Turns the three outcomes of a connection-check network call into CheckConnectionOutputData and
 * hands each one to the internal handler through onResult. Success and server error both carry the
 * parsed response. An exception yields only the exception's text and a code from ExceptionParser.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.CheckConnectionOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Connection test callback.
 */
public class CheckConnectionRequestNetworkCallbackReceiver
        implements NetworkRequestCallbackReceiver<CheckConnectionResponse> {

    /**
     * Internal handler.
     */
    private final CheckConnectionInternalHandler handler;

    /**
     * Creates an instance of check connection request callback receiver.
     *
     * @param handler internal handler
     */
    public CheckConnectionRequestNetworkCallbackReceiver(CheckConnectionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(CheckConnectionResponse response) {
        // The result type is the only difference from onError; the response supplies both the text
        // and the code.
        handler.onResult(new CheckConnectionOutputData(ResultType.SUCCESSFUL, response.getResultString(),
                response.getResultCode(), response));
    }

    @Override
    public void onError(CheckConnectionResponse response) {
        handler.onResult(new CheckConnectionOutputData(ResultType.WITH_ERROR,
                response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // A fresh parser is made for each exception, so no state is shared between calls.
        ExceptionParser exceptionParser = new ExceptionParser();
        // The response slot is null because the call failed with an exception and produced no
        // parsed body.
        handler.onResult(new CheckConnectionOutputData(ResultType.WITH_EXCEPTION,
                exception.getResultString(), exceptionParser.parseResultCode(exception), null));
    }

    /**
     * Retry notices are not forwarded to the handler.
     */
    @Override
    public void onRepeat(int attempts) {

    }
}
