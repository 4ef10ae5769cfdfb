/*
 * Adapts the network callbacks of the last request in adding a card reader into
 * SendCardReaderDataOutputData, so the handler gets a single onResult for each outcome. Success
 * and error differ only in the result type, which lets the handler read the bound reader type from
 * the response in both cases.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Reports the outcomes of the final request of adding a card reader to the handler. The
 * response is kept on error results and is null when the call ended with an exception.
 */
public class SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<SendFinalDataInAddAdditionalCardReaderResponse,
        SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse>> {

    public SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler(SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendFinalDataInAddAdditionalCardReaderResponse response) {
        // The response goes along even on success, because its reader type (UNKNOWN if the host
        // sent none) is the payload the handler needs.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onError(SendFinalDataInAddAdditionalCardReaderResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException exception) {
        // The code is derived rather than sent by the host: a numeric result string such as "-1"
        // is used as it is; otherwise a connection-type cause such as ConnectException maps to the
        // network connection error code.
        handler.onResult(new SendCardReaderDataOutputData<SendFinalDataInAddAdditionalCardReaderResponse>(ResultType.WITH_EXCEPTION,
                exception.getResultString(), null, new ExceptionParser().parseResultCode(exception)));
    }
}
