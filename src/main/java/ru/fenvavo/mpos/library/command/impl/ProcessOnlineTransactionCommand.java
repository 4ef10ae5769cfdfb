/*
 * Sends the prepared transaction online through the dispatcher, first clearing the holder's flag
 * that marks a pending online send; whether completion is skipped also comes from the holder. The
 * handler passed in is not used.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Sends the initialized transaction online (the app calls processOnlineTransaction once the card
 * data is read or the transaction is initialized) and ends the wait for it.
 */
public class ProcessOnlineTransactionCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ProcessOnlineTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // The flag is cleared before the dispatch call, so it already reads false while
        // processOnlineTransaction runs and stays false even if that call throws.
        processDataHolder.setWaitForSendTransactionOnline(false);
        // The skip flag is read at this moment and forwarded as is.
        serviceDispatcher.processOnlineTransaction(processDataHolder.getSkipCompleteTransaction());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof TransactionFlowCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
