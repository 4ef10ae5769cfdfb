/*
 * Turns the result of terminal key initialization into a single onCompleted call, and on success
 * first records through the service dispatcher that initialization is no longer required.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.InitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.InitializeTerminalKeysResult;
import ru.fenvavo.mpos.service.result.Result;

public class InitializeTerminalKeysHandlerImpl implements InitializeTerminalKeysHandler {

    private final CallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;

    public InitializeTerminalKeysHandlerImpl(CallbackHandler callbackHandler, ServiceDispatcher serviceDispatcher) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
    }

    /**
     * Retry attempts are not passed to the caller; only the final result reaches the callback.
     */
    @Override
    public void onRepeat(int attemptNumber) {
        //do nothing
    }

    @Override
    public void handle(InitializeTerminalKeysResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // The flag is cleared before the callback fires, so code run from onCompleted already
            // sees initialization as not required.
            serviceDispatcher.saveTerminalKeysInitializationRequirementSign(false);
            callbackHandler.onCompleted(new Result(ResultType.SUCCESSFUL));
        } else {
            // Every non-successful type is collapsed to WITH_ERROR, so the caller cannot tell
            // which failure occurred.
            callbackHandler.onCompleted(new Result(ResultType.WITH_ERROR));
        }
    }
}
