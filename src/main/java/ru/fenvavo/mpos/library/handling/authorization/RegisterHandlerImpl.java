package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.RegisterHandler;

/**
 * The registration has started: the app is asked for the card reader code and PIN.
 */
public class RegisterHandlerImpl extends BaseHandler<RegisterCallbackHandler> implements RegisterHandler {

    public RegisterHandlerImpl(RegisterCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onCardReaderCodeAndPinRequested();
    }
}
