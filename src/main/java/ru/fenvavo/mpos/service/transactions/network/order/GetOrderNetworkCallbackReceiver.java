/*
 * Passes one GetOrderOutputData per outcome of the order request to the session handler, built
 * from type, result code, message and response. Success has a null message. An error keeps the
 * server's result string and the response, so the caller can still reach its order data.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetOrderOutputData;

/**
 * Reports each outcome of the order request as one GetOrderOutputData.
 */
public class GetOrderNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetOrderResponse, SessionInternalHandler<GetOrderOutputData>> {

    public GetOrderNetworkCallbackReceiver(SessionInternalHandler<GetOrderOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetOrderResponse response) {
        handler.onResult(new GetOrderOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(GetOrderResponse response) {
        handler.onResult(new GetOrderOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // No response exists after a transport failure, so the code comes from ExceptionParser and
        // the message from the exception.
        handler.onResult(new GetOrderOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }
}
