/*
 * Moves the activation from its first server answer to the code request, or ends it when the
 * answer is not successful.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The server has sent the activation code: the app is asked for it. A failure ends the activation.
 */
public class ActivationFirstStepHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationFirstStepHandler {

    public ActivationFirstStepHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationFirstStepResult result) {
        // Any type other than SUCCESSFUL ends the activation here without calling
        // onActivationCodeRequested, so the app receives exactly one of the two callbacks per
        // result.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onActivationCodeRequested();
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
