package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Base of the app-facing callbacks: the final result of an operation and a call made at the wrong
 * step.
 */
public interface CallbackHandler<T extends Result> {

    void onCompleted(T result);

    /**
     * The app called an API method the running flow does not expect now.
     */
    void onWrongApiCalled();
}
