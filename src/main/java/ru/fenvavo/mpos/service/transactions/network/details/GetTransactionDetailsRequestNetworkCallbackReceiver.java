/*
 * Turns each of the three network outcomes of the operation details request into one
 * GetTransactionDetailsOutputData and passes it to the session handler given to the constructor,
 * which the base class keeps as handler. The output takes result type, result code, message and
 * response in that order. A success carries no message; an error carries the server's result
 * string with the response.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;

/**
 * Reports each outcome of the operation details request as one GetTransactionDetailsOutputData.
 */
public class GetTransactionDetailsRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetTransactionDetailsResponse, SessionInternalHandler<GetTransactionDetailsOutputData>> {

    public GetTransactionDetailsRequestNetworkCallbackReceiver(SessionInternalHandler<GetTransactionDetailsOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetTransactionDetailsResponse response) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(GetTransactionDetailsResponse response) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // A transport failure has no response, so the code comes from ExceptionParser and the
        // message from the mapped exception.
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }
}
