/*
 * Converts each outcome of the key initialization call into an InitializeTerminalKeysOutputData
 * for a session handler. Success and server error both keep the response object and differ only in
 * result type. On an exception there is no response, so null is passed, and the result code comes
 * from ExceptionParser rather than from the reply.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.InitializeTerminalKeysOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class InitializeTerminalKeysRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<InitializeTerminalKeysResponse, SessionInternalHandler<InitializeTerminalKeysOutputData>> {

    public InitializeTerminalKeysRequestNetworkCallbackReceiver(SessionInternalHandler<InitializeTerminalKeysOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(InitializeTerminalKeysResponse response) {
        handler.onResult(new InitializeTerminalKeysOutputData(ResultType.SUCCESSFUL, response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onError(InitializeTerminalKeysResponse response) {
        // Unlike the operation-access receiver, the error result still carries the response, so
        // handlers can inspect the server's reply on failure too.
        handler.onResult(new InitializeTerminalKeysOutputData(ResultType.WITH_ERROR, response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onException(MappedException exception) {
        handler.onResult(new InitializeTerminalKeysOutputData(ResultType.WITH_EXCEPTION, exception.getResultString(), new ExceptionParser().parseResultCode(exception), null));
    }

}
