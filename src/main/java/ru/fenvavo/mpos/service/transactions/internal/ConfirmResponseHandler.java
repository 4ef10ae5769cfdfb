package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

/**
 * Receives the result of a confirm request and the retries announced on the way.
 */
public interface ConfirmResponseHandler<T extends ConfirmOutputData> extends InternalHandler<T>, RepeatInternalHandler {

    @Override
    void onRepeat(int repeatCountAvailable);
}
