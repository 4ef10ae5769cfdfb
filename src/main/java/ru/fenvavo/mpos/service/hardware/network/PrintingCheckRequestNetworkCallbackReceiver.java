/*
 * Maps the three outcomes of the network request that reports a printed receipt to
 * PrintingCheckOutputData for the session handler. Success and error replies keep the response
 * with its own result string and code. An exception becomes WITH_EXCEPTION with the exception's
 * text.
 */
package ru.fenvavo.mpos.service.hardware.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Reports the outcome of the Fiscal request to a session handler.
 */
public class PrintingCheckRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PrintingCheckResponse, SessionInternalHandler<PrintingCheckOutputData>> {

    public PrintingCheckRequestNetworkCallbackReceiver(SessionInternalHandler<PrintingCheckOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(PrintingCheckResponse response) {
        handler.onResult(new PrintingCheckOutputData(ResultType.SUCCESSFUL, response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onError(PrintingCheckResponse response) {
        handler.onResult(new PrintingCheckOutputData(ResultType.WITH_ERROR, response.getResultString(), response.getResultCode(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // The code comes from ExceptionParser and the response is null, so handlers must check the
        // result type before reading the response.
        handler.onResult(new PrintingCheckOutputData(ResultType.WITH_EXCEPTION, exception.getResultString(),
                new ExceptionParser().parseResultCode(exception), null));
    }
}
