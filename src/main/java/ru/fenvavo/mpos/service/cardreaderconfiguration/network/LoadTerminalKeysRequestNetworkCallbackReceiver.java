/*
 * Converts the key-loading request's network callbacks into LoadTerminalKeysRequestOutputData for
 * a session handler, one onResult call per outcome. Success and error keep the response with its
 * own text and code. An exception gives no response and a code from ExceptionParser.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Reports UpdateKeys outcomes to a session handler as LoadTerminalKeysRequestOutputData.
 */
public class LoadTerminalKeysRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<LoadTerminalKeysResponse, SessionInternalHandler<LoadTerminalKeysRequestOutputData>> {

    public LoadTerminalKeysRequestNetworkCallbackReceiver(SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(LoadTerminalKeysResponse response) {
        // This output type takes the description before the code; both are Strings, so swapping
        // them would compile and mislabel the result.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.SUCCESSFUL, response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onError(LoadTerminalKeysResponse response) {
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.WITH_ERROR, response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // If the exception's result string is not numeric and its cause is an IOException other
        // than the connection kinds, the code becomes the unknown-server one.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.WITH_EXCEPTION, exception.getResultString(), new ExceptionParser().parseResultCode(exception), null));
    }
}
