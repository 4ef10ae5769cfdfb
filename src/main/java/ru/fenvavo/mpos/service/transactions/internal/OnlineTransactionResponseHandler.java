package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;

/**
 * Receives the host's answer to an online operation request and the retries announced on the way.
 */
public interface OnlineTransactionResponseHandler extends InternalHandler<TransactionOutputData>, RepeatInternalHandler {

    @Override
    void onRepeat(int repeatCountAvailable);
}
