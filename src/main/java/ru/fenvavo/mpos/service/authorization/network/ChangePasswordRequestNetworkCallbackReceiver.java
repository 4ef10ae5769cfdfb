/*
 * Feeds ChangePasswordInternalHandler one ChangePasswordOutputData per outcome. SUCCESSFUL and
 * WITH_ERROR take code, description and response from the host answer, while WITH_EXCEPTION is
 * built from the exception alone.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ChangePasswordInternalHandler;
import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Passes the outcome of the ChangePassword request to its internal handler.
 */
public class ChangePasswordRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ChangePasswordResponse, ChangePasswordInternalHandler> {

    public ChangePasswordRequestNetworkCallbackReceiver(ChangePasswordInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ChangePasswordResponse response) {
        handler.onResult(new ChangePasswordOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(ChangePasswordResponse response) {
        handler.onResult(new ChangePasswordOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // No response is available here, so null goes in. The code is parsed by a new
        // ExceptionParser and the description comes from the exception's result string.
        handler.onResult(new ChangePasswordOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),
                exception.getResultString(), null));
    }
}
