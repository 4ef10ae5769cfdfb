/*
 * Turns each outcome of the receipt resend request into one ResendReceiptOutputData for the
 * session handler that the base class keeps. The arguments run type, result code, message,
 * response. A success has no message, and an error carries the server's result string along with
 * the response.
 */
package ru.fenvavo.mpos.service.transactions.network.receipt;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

/**
 * Reports each outcome of the receipt resend request as one ResendReceiptOutputData.
 */
public class ResendReceiptRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ResendReceiptResponse, SessionInternalHandler<ResendReceiptOutputData>> {

    public ResendReceiptRequestNetworkCallbackReceiver(SessionInternalHandler<ResendReceiptOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ResendReceiptResponse response) {
        handler.onResult(new ResendReceiptOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(ResendReceiptResponse response) {
        handler.onResult(new ResendReceiptOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // Without a response, the result code is derived by ExceptionParser from the mapped
        // exception and the response slot is null.
        handler.onResult(new ResendReceiptOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }
}
