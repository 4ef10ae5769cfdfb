package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;

/**
 * Firmware update of the card reader.
 */
public interface UpdateFirmwareCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>, TryToReconnectToCardReaderCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>, TerminalKeysInitializationRequiringCallbackHandler<T> {

    /**
     * The reader already has the current firmware.
     */
    void noNeedUpdate();
}
