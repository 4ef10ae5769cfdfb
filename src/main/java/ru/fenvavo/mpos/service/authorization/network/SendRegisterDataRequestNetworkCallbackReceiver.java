/*
 * Translates the SendRegisterData request's success, error and exception callbacks into
 * SendRegisterDataOutputData for the internal handler, one onResult call per outcome. Unlike the
 * reader-data receivers, this output takes the result code before the description.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataInternalHandler;
import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Passes the outcome of the SendRegisterData request to its internal handler.
 */
public class SendRegisterDataRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendRegisterDataResponse, SendRegisterDataInternalHandler> {

    public SendRegisterDataRequestNetworkCallbackReceiver(SendRegisterDataInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendRegisterDataResponse response) {
        // Text and code come straight from the host's response, which is also passed on for the
        // handler to read.
        handler.onResult(new SendRegisterDataOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(SendRegisterDataResponse response) {
        handler.onResult(new SendRegisterDataOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // An exception leaves no response, so null is passed; the code comes from ExceptionParser,
        // e.g. a SocketTimeoutException cause gives the network connection error code.
        handler.onResult(new SendRegisterDataOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),
                exception.getResultString(), null));
    }
}
