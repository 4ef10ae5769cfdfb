/*
 * Turns the three outcomes of an operation-access network call into a GetOperationAccessOutputData
 * and hands it to the handler kept by the base class. On success the whole response is converted
 * into OperationParameters. A server error and an exception both deliver null parameters, and for
 * an exception ExceptionParser works out the result code. Each outcome calls handler.onResult
 * once.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters.OperationParametersConverter;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class GetOperationAccessRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetOperationAccessResponse, GetOperationParametersInternalHandler> {

    public GetOperationAccessRequestNetworkCallbackReceiver(GetOperationParametersInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetOperationAccessResponse response) {
        handler.onResult(new GetOperationAccessOutputData(ResultType.SUCCESSFUL,
                response.getResultString(),
                response.getResultCode(),
                new OperationParametersConverter().convert(response)
        ));
    }

    @Override
    public void onError(GetOperationAccessResponse response) {
        handler.onResult(new GetOperationAccessOutputData(ResultType.WITH_ERROR,
                response.getResultString(),
                response.getResultCode(),
                null
        ));
    }

    @Override
    public void onException(MappedException exception) {
        handler.onResult(new GetOperationAccessOutputData(ResultType.WITH_EXCEPTION,
                exception.getResultString(),
                new ExceptionParser().parseResultCode(exception),
                null
        ));
    }

}
