/*
 * Takes the final result of a reader operation, and any repeat notices, for the flow's callback,
 * which is held directly instead of through BaseHandler.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Last step of the reader configuration flows: its outcome ends the flow.
 */
public class CompleteCardReaderOperationHandlerImpl implements CompleteCardReaderOperationHandler {

    private final CallbackHandler callbackHandler;

    public CompleteCardReaderOperationHandlerImpl(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(BaseResult result) {
        // Every result type ends the flow through onCompleted, with type, description and code
        // copied into a new Result.
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }

    @Override
    public void onRepeat(int repeatCount) {
        // Repeat counts reach the app only when the callback also implements
        // RepeatCallbackHandler; for any other callback the count is dropped without notice.
        if (callbackHandler instanceof RepeatCallbackHandler) {
            ((RepeatCallbackHandler) callbackHandler).onRepeat(repeatCount);
        }
    }
}
