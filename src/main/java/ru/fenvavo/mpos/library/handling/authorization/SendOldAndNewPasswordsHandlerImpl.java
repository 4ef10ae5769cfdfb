/*
 * Finishes the password change by clearing the shared process data and reporting the server's
 * answer.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Ends the password change. The passwords held for it are dropped before the app is told.
 */
public class SendOldAndNewPasswordsHandlerImpl extends BaseHandler<SendOldAndNewPasswordsCallbackHandler> implements SendOldAndNewPasswordsHandler {

    /**
     * Process data shared with the other steps of the flow; this handler only clears it.
     */
    private final ProcessDataHolder processDataHolder;

    public SendOldAndNewPasswordsHandlerImpl(SendOldAndNewPasswordsCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(ChangePasswordResult result) {
        // Clearing happens for every result type and before onCompleted, so the holder is already
        // empty when the app is told, whether or not the change succeeded.
        processDataHolder.clearAllData();
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
