/*
 * Moves the activation from the accepted code to the password request, or ends it on any
 * non-successful answer.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The activation code was accepted: the app is asked for the password. A failure ends the
 * activation.
 */
public class ActivationSecondStepHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationSecondStepHandler {

    public ActivationSecondStepHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationSecondStepResult result) {
        // Only SUCCESSFUL leads on to onPasswordRequested. Every other type is reported through
        // onCompleted with the result's type, description and code, and no password is asked for.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onPasswordRequested();
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
