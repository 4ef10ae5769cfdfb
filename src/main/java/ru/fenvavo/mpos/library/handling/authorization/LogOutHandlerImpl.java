/*
 * Forwards the log-out answer to the app as a plain Result, with no branching on its type.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.result.LogOutResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Reports the end of the session.
 */
public class LogOutHandlerImpl extends BaseHandler<LogOutCallbackHandler> implements LogOutHandler {

    public LogOutHandlerImpl(LogOutCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(LogOutResult result) {
        // Successful and failed log-outs take the same path; only the type, description and code
        // of the answer reach the app.
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
