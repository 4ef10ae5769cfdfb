package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Base of the callback receivers that pass a request's outcome to one internal handler. A repeat
 * notice goes on to handlers that listen for it.
 *
 * @param <T> response class
 * @param <H> internal handler
 */
public abstract class BaseNetworkRequestCallbackReceiver<T, H> implements NetworkRequestCallbackReceiver<T> {

    protected final H handler;

    public BaseNetworkRequestCallbackReceiver(H handler) {
        this.handler = handler;
    }

    @Override
    public void onRepeat(int repeatCountAvailable) {
        if (handler instanceof RepeatInternalHandler) {
            ((RepeatInternalHandler) handler).onRepeat(repeatCountAvailable);
        }
    }
}
