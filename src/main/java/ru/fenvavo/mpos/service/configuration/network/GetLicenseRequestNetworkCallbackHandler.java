/*
 * Translates the outcome of a license request into GetLicenseOutputData for a
 * GetLicenseInternalHandler. It extends BaseNetworkRequestCallbackReceiver, which receives the
 * handler and makes it available as the handler field, so only the three outcome methods are
 * written here.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.GetLicenseInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.GetLicenseOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Network callback for get license request.
 */
public class GetLicenseRequestNetworkCallbackHandler extends
        BaseNetworkRequestCallbackReceiver<GetLicenseResponse, GetLicenseInternalHandler> {

    /**
     * Creates an instance of get license request callback handler.
     *
     * @param handler internal handler
     */
    public GetLicenseRequestNetworkCallbackHandler(GetLicenseInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetLicenseResponse response) {
        // On success the result text is passed as null, so only the code and the response describe
        // the outcome, whereas onError keeps the server's text.
        handler.onResult(new GetLicenseOutputData(ResultType.SUCCESSFUL, response.getResultCode(),
                null, response));
    }

    @Override
    public void onError(GetLicenseResponse response) {
        handler.onResult(new GetLicenseOutputData(ResultType.WITH_ERROR, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        ExceptionParser exceptionParser = new ExceptionParser();
        // No parsed response exists after an exception, so the data slot is null.
        handler.onResult(new GetLicenseOutputData(ResultType.WITH_EXCEPTION,
                exceptionParser.parseResultCode(exception), exception.getResultString(), null));
    }
}
