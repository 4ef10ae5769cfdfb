/*
 * Feeds the outcome of the first request in adding a card reader to the handler as
 * SendCardReaderDataOutputData, one onResult call per callback. Host answers, good or bad, travel
 * with the response so its reader type stays readable.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Reports the outcomes of the primary request of adding a card reader to the handler. The
 * response is kept on error results and is null when the call ended with an exception.
 */
public class SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendPrimaryDataInAddAdditionalCardReaderResponse,
        SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse>> {

    public SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver(SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendPrimaryDataInAddAdditionalCardReaderResponse response) {
        // The result text and code come straight from the host's response; the argument order is
        // description, response, code.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onError(SendPrimaryDataInAddAdditionalCardReaderResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException exception) {
        // ExceptionParser walks the cause chain: an UnknownHostException wrapped deeper in the
        // causes still maps to the network connection error code, while a chain with no I/O error
        // gives the unknown code.
        handler.onResult(new SendCardReaderDataOutputData<SendPrimaryDataInAddAdditionalCardReaderResponse>(ResultType.WITH_EXCEPTION,
                exception.getResultString(), null, new ExceptionParser().parseResultCode(exception)));
    }
}
