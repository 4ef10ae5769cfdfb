/*
 * Routes key-exchange callbacks to two Runnables: a SUCCESSFUL result runs the success action,
 * while any other result type and a wrong-API notice both run the error action.
 */
package ru.fenvavo.mpos.library.secure;

import ru.fenvavo.mpos.library.external.configuration.ExchangeKeysCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.ExchangeKeysExternalResult;

public class ExchangeKeysCallbackHandlerImpl implements ExchangeKeysCallbackHandler {

    private final Runnable onSuccessAction;
    private final Runnable onErrorAction;

    public ExchangeKeysCallbackHandlerImpl(Runnable onSuccessAction, Runnable onErrorAction) {
        this.onSuccessAction = onSuccessAction;
        this.onErrorAction = onErrorAction;
    }

    @Override
    public void onCompleted(ExchangeKeysExternalResult result) {
        // A null result type fails this comparison and so also runs the error action.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            onSuccessAction.run();
        } else {
            onErrorAction.run();
        }
    }

    @Override
    public void onWrongApiCalled() {
        onErrorAction.run();
    }
}
