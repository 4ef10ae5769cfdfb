package ru.fenvavo.mpos.library.handling;

/**
 * Base of the handlers that pass service results on to one app callback.
 *
 * @param <T> callback type
 */
public abstract class BaseHandler<T> {

    protected final T callbackHandler;

    public BaseHandler(T callbackHandler) {
        this.callbackHandler = callbackHandler;
    }
}
