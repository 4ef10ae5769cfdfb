/*
 * Converts the outcome of an exchange-keys network call into ExchangeKeysOutputData and delivers
 * it to the internal handler. Success and server error pass the parsed response with its code and
 * text. An exception passes a code from ExceptionParser, the exception's text and no response.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.ExchangeKeysInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.ExchangeKeysOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Exchange keys callback receiver.
 */
public class ExchangeKeysRequestNetworkCallbackReceiver
        implements NetworkRequestCallbackReceiver<ExchangeKeysResponse> {

    /**
     * Internal handler.
     */
    private final ExchangeKeysInternalHandler handler;

    /**
     * Creates an instance of exchange keys callback receiver.
     *
     * @param handler internal handler
     */
    public ExchangeKeysRequestNetworkCallbackReceiver(ExchangeKeysInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ExchangeKeysResponse response) {
        // Code comes before text, as ExchangeKeysOutputData's constructor expects; swapping them
        // would put the code into the result text.
        handler.onResult(new ExchangeKeysOutputData(ResultType.SUCCESSFUL, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onError(ExchangeKeysResponse response) {
        handler.onResult(new ExchangeKeysOutputData(ResultType.WITH_ERROR,
                response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        ExceptionParser exceptionParser = new ExceptionParser();
        // The response is null because an exception leaves no parsed body.
        handler.onResult(new ExchangeKeysOutputData(ResultType.WITH_EXCEPTION,
                exceptionParser.parseResultCode(exception), exception.getResultString(), null));
    }

    /**
     * Retry notices are not passed on to the handler.
     */
    @Override
    public void onRepeat(int attempts) {

    }
}
