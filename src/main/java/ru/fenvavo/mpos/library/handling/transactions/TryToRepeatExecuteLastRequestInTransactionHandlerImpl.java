/*
 * Reacts to the result of reconnecting the card reader during a transaction. On success with a
 * reader present, the reader is stored as the device to use and the dispatcher repeats the last
 * request. On failure the error is logged and, if the callback supports it, the app is asked to
 * reconnect. Any collaborator may be null, since the no-argument constructor leaves all three
 * null, so each one is checked before use.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TryToReconnectToCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;

/**
 * Repeats the last request of the transaction once the lost card reader is connected again. When
 * the reconnection fails, a callback that can reconnect is asked to; a handler made without a
 * callback only logs.
 */
public class TryToRepeatExecuteLastRequestInTransactionHandlerImpl implements GetCardReaderForTransactionHandler {

    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public TryToRepeatExecuteLastRequestInTransactionHandlerImpl(TransactionFlowCallbackHandler callbackHandler,
                                                                 ServiceDispatcher serviceDispatcher,
                                                                 ProcessDataHolder processDataHolder) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    /**
     * With all three collaborators null, handle can only log a failure, and a successful result
     * changes nothing.
     */
    public TryToRepeatExecuteLastRequestInTransactionHandlerImpl() {
        this(null, null, null);
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        // A successful result with no reader falls through both branches and is ignored: nothing
        // is stored, repeated or logged.
        if (result.getResultType() == ResultType.SUCCESSFUL && result.getCardReader() != null) {
            if (processDataHolder != null) {
                // The reader is stored before the repeat, so the repeated request can find the
                // newly connected device in the holder.
                processDataHolder.setDeviceToUse(result.getCardReader());
            }
            if (serviceDispatcher != null) {
                serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
            }
        } else if (result.getResultType() != ResultType.SUCCESSFUL) {
            Logger.e("Reconnection for the repeat failed: %s", result.getDescription());
            // instanceof is false for a null callback, so a handler made without one stops after
            // logging.
            if (callbackHandler instanceof TryToReconnectToCardReaderCallbackHandler) {
                ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();
            }
        }
    }
}
