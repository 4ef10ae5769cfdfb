package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.CallbackHandler;

/**
 * Told when the reader must be reconnected before the flow can go on.
 */
public interface TryToReconnectToCardReaderCallbackHandler<T extends Result> extends CallbackHandler<T> {

    /**
     * The reader was lost at a step that needs it: the app reconnects (tryToReconnectToCardReader).
     */
    void onReconnectNeededToProcess();
}
