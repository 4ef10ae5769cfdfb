/*
 * Ends a terminal-key loading step: a successful result moves the client interface on with
 * executeNext, and any other result is reported to the callback through onCompleted, carrying its
 * result type.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.M4BankMposClientInterfaceImpl;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.CompleteLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

public class CompleteLoadingTerminalKeysHandlerImpl implements CompleteLoadingTerminalKeysHandler {

    private final CallbackHandler callbackHandler;
    private final M4BankMposClientInterfaceImpl m4BankMposClientInterface;

    public CompleteLoadingTerminalKeysHandlerImpl(CallbackHandler callbackHandler, M4BankMposClientInterfaceImpl m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // Only SUCCESSFUL continues the chain, so the callback never receives onCompleted from
        // this handler when the step succeeds.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            m4BankMposClientInterface.executeNext();
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType()));
        }
    }

}
