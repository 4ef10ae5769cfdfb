/*
 * Closes the activation by reporting the confirmation answer to the app, whatever its type.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Last activation step: its outcome ends the activation.
 */
public class ActivationConfirmHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationConfirmHandler {

    public ActivationConfirmHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationSecondStepResult result) {
        // Only type, description and code are copied into a new Result, and a failed confirmation
        // is reported the same way as a successful one.
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
