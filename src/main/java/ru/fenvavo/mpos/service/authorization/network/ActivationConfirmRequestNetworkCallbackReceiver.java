/*
 * Turns the three outcomes of the activation confirm network call into ActivationConfirmOutputData
 * for the session handler held by BaseNetworkRequestCallbackReceiver. Success and server error
 * both forward the response's result code and string with the full response attached, and differ
 * only in ResultType. An exception carries no response, so its result code comes from
 * ExceptionParser and the response slot is null.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationConfirmOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Implementation of result interpreter network request callback receiver
 */

public class ActivationConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<AuthorizationResponse, SessionInternalHandler<ActivationConfirmOutputData>> {


    public ActivationConfirmRequestNetworkCallbackReceiver(SessionInternalHandler<ActivationConfirmOutputData> callback) {
        super(callback);
    }

    @Override
    public void onSuccess(AuthorizationResponse response) {
        // The arguments run result type, code, string, response.
        // LogOutRequestNetworkCallbackReceiver passes the string before the code, so copying lines
        // between receivers needs care.
        handler.onResult(
                new ActivationConfirmOutputData(
                        ResultType.SUCCESSFUL,
                        response.getResultCode(),
                        response.getResultString(),
                        response));
    }

    @Override
    public void onError(AuthorizationResponse response) {
        handler.onResult(
                new ActivationConfirmOutputData(
                        ResultType.WITH_ERROR,
                        response.getResultCode(),
                        response.getResultString(),
                        response
                )
        );
    }

    @Override
    public void onException(MappedException exception) {
        // Handlers must accept a null response for WITH_EXCEPTION results, because no server data
        // is available on this path.
        handler.onResult(
                new ActivationConfirmOutputData(
                        ResultType.WITH_EXCEPTION,
                        new ExceptionParser().parseResultCode(exception),
                        exception.getResultString(),
                        null)
        );
    }
}
