package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;

/**
 * The password change has started: the app is asked for the old and new passwords.
 */
public class ChangePasswordHandlerImpl extends BaseHandler<ChangePasswordCallbackHandler> implements ChangePasswordHandler {

    public ChangePasswordHandlerImpl(ChangePasswordCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onOldAndNewPasswordsRequested();
    }
}
