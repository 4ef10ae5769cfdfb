package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.CallbackHandler;

/**
 * Asked for the short card number that narrows the transaction list.
 */
public interface SetCardShortPanCallbackHandler<T extends Result> extends CallbackHandler<T> {

    /**
     * Answered through setCardShortPan.
     */
    void onCardShortPanRequested();
}
