/*
 * Wraps each outcome of the current day's operations list request in a BaseOutputData and gives it
 * to the list handler. BaseOutputData takes type, message, response and then result code. That
 * order differs from the transaction output classes, which take the code second, so swapping
 * arguments here would put the code where the message belongs.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;

/**
 * Reports each outcome of the current day's operations list request.
 */
public class GetCurrentTransactionListRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetCurrentTransactionListResponse, GetCurrentTransactionsListInternalHandler> {

    public GetCurrentTransactionListRequestNetworkCallbackReceiver(GetCurrentTransactionsListInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetCurrentTransactionListResponse response) {
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, response, response.getResultCode()));
    }

    @Override
    public void onError(GetCurrentTransactionListResponse response) {
        // An error still carries the response, so the handler can read its fields next to the
        // result string.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException e) {
        // With no response, the code is parsed from the mapped exception and the response slot
        // stays null.
        handler.onResult(new BaseOutputData<GetCurrentTransactionListResponse>(ResultType.WITH_EXCEPTION, e.getResultString(), null, new ExceptionParser().parseResultCode(e)));
    }
}
