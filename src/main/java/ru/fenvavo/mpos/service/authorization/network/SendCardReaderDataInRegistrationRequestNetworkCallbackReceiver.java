/*
 * Maps each of the three network outcomes of the registration reader-data request onto one
 * SendCardReaderDataOutputData and passes it to the handler kept by the base class, so the handler
 * sees a single onResult call per outcome. Success and error carry the response with the host's
 * own code and text. An exception carries no response and a code worked out by ExceptionParser.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Passes the outcome of the reader code and PIN sent in registration to its internal handler.
 */
public class SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver extends
        BaseNetworkRequestCallbackReceiver<SendCardReaderDataInRegistrationResponse,
                SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse>> {

    public SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver(
            SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendCardReaderDataInRegistrationResponse response) {
        // This output takes the description, then the response, then the code; the description and
        // the code are both Strings, so swapping them would compile and mislabel the values.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL, response.getResultString(),
                response, response.getResultCode()));
    }

    @Override
    public void onError(SendCardReaderDataInRegistrationResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, response.getResultString(),
                response, response.getResultCode()));
    }

    @Override
    public void onException(MappedException exception) {
        // No response exists here, so null is passed; ExceptionParser uses the exception's result
        // string when it parses as an integer (" 502 " gives "502") and otherwise the kind of
        // cause.
        handler.onResult(new SendCardReaderDataOutputData<SendCardReaderDataInRegistrationResponse>(ResultType.WITH_EXCEPTION,
                exception.getResultString(), null, new ExceptionParser().parseResultCode(exception)));
    }
}
