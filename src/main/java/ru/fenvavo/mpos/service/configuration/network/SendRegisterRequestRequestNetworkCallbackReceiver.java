/*
 * Converts each outcome of a registration-request network call into SendRegisterRequestOutputData
 * and hands it to the internal handler. Success and server error both forward the parsed response
 * with its text and code and differ only in result type. An exception forwards the exception's
 * text, a code parsed by ExceptionParser and no response.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.SendRegisterRequestOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Callback for register request sending.
 */
public class SendRegisterRequestRequestNetworkCallbackReceiver
        implements NetworkRequestCallbackReceiver<SendRegisterRequestResponse> {

    /**
     * Internal handler.
     */
    private final SendRegisterRequestInternalHandler handler;

    /**
     * Creates an instance of send register request callback receiver.
     *
     * @param handler internal handler
     */
    public SendRegisterRequestRequestNetworkCallbackReceiver(SendRegisterRequestInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(SendRegisterRequestResponse response) {
        // Text precedes code, matching SendRegisterRequestOutputData's constructor; the
        // exchange-keys and nonce receivers use the opposite order.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.SUCCESSFUL, response.getResultString(),
                response.getResultCode(), response));
    }

    @Override
    public void onError(SendRegisterRequestResponse response) {
        handler.onResult(new SendRegisterRequestOutputData(ResultType.WITH_ERROR,
                response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onException(MappedException exception) {
        ExceptionParser exceptionParser = new ExceptionParser();
        // The response is null because no body was parsed.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.WITH_EXCEPTION,
                exception.getResultString(), exceptionParser.parseResultCode(exception), null));
    }

    /**
     * Retry notices are ignored here.
     */
    @Override
    public void onRepeat(int attempts) {

    }
}
