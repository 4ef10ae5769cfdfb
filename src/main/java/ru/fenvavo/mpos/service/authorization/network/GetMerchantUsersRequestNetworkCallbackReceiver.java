/*
 * Wraps each outcome of the merchant users request in GetMerchantUsersOutputData for the handler.
 * Since that class stores the answer as a plain BaseResponse, a reader of the result must cast
 * back to GetMerchantUsersResponse, on error too.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.GetMerchantUsersInternalHandler;
import ru.fenvavo.mpos.service.authorization.GetMerchantUsersOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Passes the outcome of the GetMerchantUsers request to its internal handler.
 */
public class GetMerchantUsersRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetMerchantUsersResponse, GetMerchantUsersInternalHandler> {

    public GetMerchantUsersRequestNetworkCallbackReceiver(GetMerchantUsersInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetMerchantUsersResponse response) {
        // The typed response is widened to BaseResponse here; its list data survives only through
        // a later cast.
        handler.onResult(new GetMerchantUsersOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(GetMerchantUsersResponse response) {
        handler.onResult(new GetMerchantUsersOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // No response reaches this path, so the output data holds null. The code and text come
        // from the exception.
        handler.onResult(new GetMerchantUsersOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),
                exception.getResultString(), null));
    }
}
