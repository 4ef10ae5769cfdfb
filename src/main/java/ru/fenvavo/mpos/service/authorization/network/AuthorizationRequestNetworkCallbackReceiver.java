/*
 * Turns the outcomes of the login-and-password authorization call into
 * SendLoginAndPasswordOutputData for the session handler inherited from
 * BaseNetworkRequestCallbackReceiver. Success forwards the response as SUCCESSFUL. A server error
 * is split in two: the code equal to ErrorResponseCodes.NEED_READER_PASSWORD gets its own result
 * type so the caller can ask for the reader password, and every other code becomes WITH_ERROR.
 * Exceptions carry no response and get their result code from ExceptionParser.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.response.enums.ErrorResponseCodes;

/**
 * Implementation of result interpreter network request callback receiver for login and password authorization
 * <p/>
 * Reports a reader password request separately from other errors
 *
 */
public class AuthorizationRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<AuthorizationResponse, SessionInternalHandler<SendLoginAndPasswordOutputData>> {

    public AuthorizationRequestNetworkCallbackReceiver(SessionInternalHandler<SendLoginAndPasswordOutputData> callback) {
        super(callback);
    }

    @Override
    public void onSuccess(AuthorizationResponse response) {
        handler.onResult(
                new SendLoginAndPasswordOutputData(
                        ResultType.SUCCESSFUL,
                        response.getResultCode(),
                        response.getResultString(),
                        response));
    }


    @Override
    public void onError(AuthorizationResponse response) {
        // The result code is compared with equals against NEED_READER_PASSWORD.getCode(), so only
        // an exact match takes this branch. Any other code falls to WITH_ERROR with the same code,
        // string and response.
        if (response.getResultCode().equals(ErrorResponseCodes.NEED_READER_PASSWORD.getCode())) {
            handler.onResult(
                    new SendLoginAndPasswordOutputData(
                            ResultType.NEED_READER_PASSWORD,
                            response.getResultCode(),
                            response.getResultString(),
                            response));
        } else {
            handler.onResult(
                    new SendLoginAndPasswordOutputData(
                            ResultType.WITH_ERROR,
                            response.getResultCode(),
                            response.getResultString(),
                            response));
        }
    }

    @Override
    public void onException(MappedException exception) {
        // The response slot is null here, so handlers that read it for WITH_EXCEPTION results must
        // check for null.
        handler.onResult(
                new SendLoginAndPasswordOutputData(
                        ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),
                        exception.getResultString(),
                        null));
    }


}
