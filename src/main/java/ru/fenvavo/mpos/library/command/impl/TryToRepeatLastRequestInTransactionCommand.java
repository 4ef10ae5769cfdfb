/*
 * Repeats the last transaction request after a failed first attempt. For card transactions whose
 * selected reader has lost its connection, it asks the ServiceDispatcher to reconnect the reader
 * first and passes the handler along. Otherwise it asks the dispatcher to repeat the request
 * directly. Device, reader name and interaction type are read from the shared ProcessDataHolder.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.TryToRepeatExecuteLastRequestInTransactionHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Command {@link Command} to repeat query to emit transaction (sale, refund etc.)
 * in case of error at the first attempt
 */
public class TryToRepeatLastRequestInTransactionCommand implements Command<TryToRepeatExecuteLastRequestInTransactionHandlerImpl> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    /**
     * {@link TryToRepeatLastRequestInTransactionCommand} constructor
     *
     * @param serviceDispatcher     {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public TryToRepeatLastRequestInTransactionCommand(ServiceDispatcher serviceDispatcher,
                                                      ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(TryToRepeatExecuteLastRequestInTransactionHandlerImpl handler) {

        // The interaction type is checked first, so getDeviceToUse is only dereferenced for CARD
        // transactions and a non-card transaction never touches the device.
        if (processDataHolder.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.CARD
                && !processDataHolder.getDeviceToUse().isConnected()) {
            CardReaderConv cardReaderToUse = processDataHolder.getDeviceToUse();
            String emvsOrFullCardReaderName = processDataHolder.getSelectedCardReader();
            serviceDispatcher.tryToReconnectForRepeatLastRequestInTransaction(
                    handler,
                    cardReaderToUse,
                    emvsOrFullCardReaderName
            );
        } else {
            // This branch covers non-card transactions and card transactions whose reader is still
            // connected. No handler is passed on this path.
            serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
        }
    }


    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        return handler instanceof PrintingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Unlike the other transaction commands, this step is optional.
        return false;
    }

}
