/*
 * Routes nonce-generation callbacks to two Runnables: a SUCCESSFUL result runs the success action,
 * while any other result type and a wrong-API notice both run the error action.
 */
package ru.fenvavo.mpos.library.secure;

import ru.fenvavo.mpos.library.external.configuration.GenerateNonceCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class GenerateNonceCallbackHandlerImpl implements GenerateNonceCallbackHandler {

    private final Runnable onSuccessAction;
    private final Runnable onErrorAction;

    public GenerateNonceCallbackHandlerImpl(Runnable onSuccessAction, Runnable onErrorAction) {
        this.onSuccessAction = onSuccessAction;
        this.onErrorAction = onErrorAction;
    }

    @Override
    public void onCompleted(Result result) {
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
