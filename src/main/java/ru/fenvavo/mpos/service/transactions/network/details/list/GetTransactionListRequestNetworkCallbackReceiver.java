/*
 * Hands each outcome of the operations list request to the session handler as one
 * GetTransactionListForRefundOutputData, built from result type, result code, message and response
 * in that order. A success has a null message, an error has the server's result string and keeps
 * the response, and a transport failure has no response at all. The handler is passed up to the
 * base class and used from there.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;

/**
 * Reports each outcome of the operations list request as one GetTransactionListForRefundOutputData.
 */
public class GetTransactionListRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetTransactionListResponse, SessionInternalHandler<GetTransactionListForRefundOutputData>> {

    public GetTransactionListRequestNetworkCallbackReceiver(SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetTransactionListResponse response) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(GetTransactionListResponse response) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // There is no response here, so ExceptionParser derives the result code from the mapped
        // exception, which also supplies the message.
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }
}
