/*
 * Converts each outcome of the activation code request into ActivationSecondStepOutputData and
 * hands it to the base receiver's handler. Success and error differ only in the result type, and
 * both carry the response's code, text and the response itself.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationSecondStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationSecondStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Passes the outcome of the ActivationSecondStep request to its internal handler.
 */
public class ActivationSecondStepRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ActivationSecondStepResponse, ActivationSecondStepInternalHandler> {

    public ActivationSecondStepRequestNetworkCallbackReceiver(ActivationSecondStepInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ActivationSecondStepResponse response) {
        handler.onResult(new ActivationSecondStepOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(ActivationSecondStepResponse response) {
        handler.onResult(new ActivationSecondStepOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // WITH_EXCEPTION results carry a null response, a code that ExceptionParser derives from
        // the exception, and the exception's own result string.
        handler.onResult(new ActivationSecondStepOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),
                exception.getResultString(), null));
    }
}
