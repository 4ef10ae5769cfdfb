package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Receiver for requests whose answer does not change what happens next (final and failure
 * notices): whatever the outcome, the action runs once the request has finished.
 */
public class StubNetworkRequestCallbackReceiver implements NetworkRequestCallbackReceiver<Object> {

    private final Runnable action;

    public StubNetworkRequestCallbackReceiver(Runnable action) {
        this.action = action;
    }

    @Override
    public void onSuccess(Object response) {
        action.run();
    }

    @Override
    public void onError(Object response) {
        Logger.w("Request finished with an error answer");
        action.run();
    }

    @Override
    public void onException(MappedException exception) {
        Logger.w("Request failed: %s", exception.getResultString());
        action.run();
    }

    @Override
    public void onRepeat(int repeatCountAvailable) {
    }
}
