/*
 * Maps the outcome of a nonce-generation network call onto GenerateNonceOutputData and passes it
 * to the internal handler. On success or server error the response is kept, and the output data
 * copies out its SafetyNet nonce. On exception the response is null, so the nonce ends up null as
 * well.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.GenerateNonceInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.GenerateNonceOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.api_5.security.GenerateNonceResponse;

/**
 * Callback for generate nonce request.
 */
public class GenerateNonceRequestNetworkCallbackReceiver
        implements NetworkRequestCallbackReceiver<GenerateNonceResponse> {

    /**
     * Internal handler.
     */
    private final GenerateNonceInternalHandler handler;

    /**
     * Creates an instance of generate nonce request callback receiver.
     *
     * @param handler internal handler
     */
    public GenerateNonceRequestNetworkCallbackReceiver(GenerateNonceInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(GenerateNonceResponse response) {
        // Arguments go code first, then text, matching GenerateNonceOutputData's constructor.
        handler.onResult(new GenerateNonceOutputData(ResultType.SUCCESSFUL, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onError(GenerateNonceResponse response) {
        handler.onResult(new GenerateNonceOutputData(ResultType.WITH_ERROR,
                response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // ExceptionParser derives the result code from the mapped exception, while the text comes
        // from the exception itself.
        ExceptionParser exceptionParser = new ExceptionParser();
        handler.onResult(new GenerateNonceOutputData(ResultType.WITH_EXCEPTION,
                exceptionParser.parseResultCode(exception), exception.getResultString(), null));
    }

    /**
     * Retry notices are dropped; only success, error and exception reach the handler.
     */
    @Override
    public void onRepeat(int attempts) {

    }
}
