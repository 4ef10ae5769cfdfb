/*
 * Reports the outcome of e-mailing the payment link as a BaseOutputData handed to the ecom e-mail
 * handler. Its argument order is type, message, response, then result code. A success leaves the
 * message null, and an error keeps both the server's result string and the response.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;

/**
 * Reports each outcome of e-mailing the payment link.
 */
public class SendEcomEmailRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendEcomEmailResponse, SendEcomEmailResponseHandler> {

    public SendEcomEmailRequestNetworkCallbackReceiver(SendEcomEmailResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendEcomEmailResponse response) {
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, response, response.getResultCode()));
    }

    @Override
    public void onError(SendEcomEmailResponse response) {
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException e) {
        // A transport failure gives no response, so the message comes from the mapped exception
        // and the code from ExceptionParser.
        handler.onResult(new BaseOutputData<SendEcomEmailResponse>(ResultType.WITH_EXCEPTION, e.getResultString(), null, new ExceptionParser().parseResultCode(e)));
    }
}
