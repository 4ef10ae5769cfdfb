/*
 * Maps the three network outcomes onto ActivationFirstStepOutputData for the handler held by the
 * base receiver. Success and host error carry the response's own code and text, with SUCCESSFUL or
 * WITH_ERROR. An exception instead yields WITH_EXCEPTION, a code parsed from the exception and no
 * response.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationFirstStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationFirstStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Passes the outcome of the ActivationFirstStep request to its internal handler.
 */
public class ActivationFirstStepRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ActivationFirstStepResponse, ActivationFirstStepInternalHandler> {

    public ActivationFirstStepRequestNetworkCallbackReceiver(ActivationFirstStepInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ActivationFirstStepResponse response) {
        handler.onResult(new ActivationFirstStepOutputData(ResultType.SUCCESSFUL, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onError(ActivationFirstStepResponse response) {
        handler.onResult(new ActivationFirstStepOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // No response exists on this path, so null is passed. The code comes from a new
        // ExceptionParser and the text from the exception itself.
        handler.onResult(new ActivationFirstStepOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception),
                exception.getResultString(), null));
    }
}
