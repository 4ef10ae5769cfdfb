package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.ActivationHandler;

/**
 * The activation has started: the app is asked for the activation type and login.
 */
public class ActivationHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationHandler {

    public ActivationHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onActivationFirstStepDataRequested();
    }
}
